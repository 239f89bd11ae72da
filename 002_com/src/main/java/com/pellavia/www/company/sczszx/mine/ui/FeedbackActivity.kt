/*
 * Collects a feedback text and phone number, prefilled with the user's phone, and submits both
 * through FeedbackViewModel.addFeedBack. A success toasts the server message and closes the
 * screen; the state LiveData drives the loading dialog and error toasts.
 */
package com.pellavia.www.company.sczszx.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.onClick
import com.pellavia.comm.toast
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActFeedbackBinding

/**
 * 意见反馈：内容与联系电话
 */
class FeedbackActivity : BaseActivity<ActFeedbackBinding>() {

    private val mModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    override fun initView() {
        setToolBarTitle(R.string.feedback)
        binding.phoneEdt.setText(UserManager.userInfo.phone)
        binding.submitBtn.onClick {
            // Passes the phone first and the content second, in the order addFeedBack takes them.
            mModel.addFeedBack(binding.phoneEdt.text.toString(), binding.contentEdt.text.toString())
        }
    }

    override fun initData() {
        mModel.feedbackLiveData.observeInActivity(this) {
            // When msg is null no toast appears, but the screen still closes.
            it.msg?.toast()
            finish()
        }
        mModel.feedbackLiveData.state.observeInActivity(this) {
            it.apiState(
                onLoading = { LoadingHelper.showLoading(this) },
                onComplete = { LoadingHelper.dismissLoading(this) },
                onError = { msg, _ -> msg.toast() }
            )
        }
    }
}
