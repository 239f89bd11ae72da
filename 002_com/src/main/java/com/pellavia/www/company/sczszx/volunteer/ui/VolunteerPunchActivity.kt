/*
 * Sends a sign-in or sign-out punch for the scanned project pid and shows that project's name. A
 * successful punch shows the matching toast and closes the screen. A failed one shows the error
 * and keeps the screen open for another try.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.onClick
import com.pellavia.comm.toast
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.volunteer.R
import com.pellavia.www.company.sczszx.volunteer.databinding.ActVolunteerPunchBinding

/**
 * 打卡：扫码得到的项目，isPunch 为 true 时签到（bj 1），否则签退（bj 2）
 */
class VolunteerPunchActivity : BaseActivity<ActVolunteerPunchBinding>() {

    @JvmField
    var isPunch: Boolean = true

    @JvmField
    var pid: String = ""

    private val mModel by lazy { ViewModelProvider(this)[VolunteerViewModel::class.java] }

    override fun initView() {
        // The same string serves as both the title and the button text.
        val title = if (isPunch) R.string.volunteer_punch_in else R.string.volunteer_punch_out
        setToolBarTitle(title)
        binding.punchBtn.setText(title)
        // "1" is sign-in and "2" is sign-out, the bj values the punch endpoint takes.
        binding.punchBtn.onClick { mModel.volunteerPunch(pid, if (isPunch) "1" else "2") }
    }

    override fun initData() {
        mModel.getVolunteerProjectDetailsLiveData.observeInActivity(this) { binding.nameTv.text = it.project_name }
        mModel.punchLiveData.observeInActivity(this) {
            toast(if (isPunch) R.string.volunteer_punch_in_success else R.string.volunteer_punch_out_success)
            finish()
        }
        mModel.punchLiveData.state.observeInActivity(this) {
            it.apiState(
                onLoading = { LoadingHelper.showLoading(this) },
                onComplete = { LoadingHelper.dismissLoading(this) },
                onError = ShowErrorToast
            )
        }
        // pid must be an integer string here, because toInt throws NumberFormatException
        // otherwise.
        mModel.getVolunteerProjectDetails(pid.toInt())
    }
}
