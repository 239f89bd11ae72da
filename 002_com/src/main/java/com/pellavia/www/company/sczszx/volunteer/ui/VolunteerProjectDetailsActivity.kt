/*
 * Shows one volunteer project, loaded by projectId, with a loading dialog while the request runs
 * and a toast on failure. projectId must be set before initData, which sends the only request.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.volunteer.R
import com.pellavia.www.company.sczszx.volunteer.databinding.ActVolunteerProjectDetailsBinding

/**
 * 志愿项目详情
 */
class VolunteerProjectDetailsActivity : BaseActivity<ActVolunteerProjectDetailsBinding>() {

    @JvmField
    var projectId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[VolunteerViewModel::class.java] }

    override fun initView() {
        setToolBarTitle(R.string.volunteer_project_details)
    }

    override fun initData() {
        // Each delivery overwrites all four fields.
        mModel.getVolunteerProjectDetailsLiveData.observeInActivity(this) {
            binding.project.nameTv.text = it.project_name
            binding.project.introductionTv.text = it.project_introduction
            // A null time shows the label with nothing after it.
            binding.project.startTimeTv.text = "开始时间：" + (it.project_starttime ?: "")
            binding.project.timeTv.text = "项目时间：" + (it.project_stime ?: "")
        }
        mModel.getVolunteerProjectDetailsLiveData.state.observeInActivity(this) {
            it.apiState(
                onLoading = { LoadingHelper.showLoading(this) },
                onComplete = { LoadingHelper.dismissLoading(this) },
                onError = ShowErrorToast
            )
        }
        mModel.getVolunteerProjectDetails(projectId)
    }
}
