/*
 * Lists the volunteers of the logged-in volunteer's organisation in a single request and opens a
 * profile on tap.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.volunteer.R
import com.pellavia.www.company.sczszx.volunteer.databinding.ActVolunteerUserListBinding
import com.therouter.TheRouter

/**
 * 志愿者列表：登录的志愿者所在组织的志愿者，点击查看资料
 */
class VolunteerUserListActivity : BaseActivity<ActVolunteerUserListBinding>() {

    private val mModel by lazy { ViewModelProvider(this)[VolunteerViewModel::class.java] }
    private val mAdapter by lazy { VolunteerUserAdapter() }

    override fun initView() {
        setToolBarTitle(R.string.volunteer_users)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        // The tapped row's uid is passed as ID to the profile route.
        mAdapter.setOnItemClickListener { _, _, position ->
            TheRouter.build("/volunteer/userInfo").withInt("ID", mAdapter.getItem(position).uid).navigation(this)
        }
    }

    override fun initData() {
        // setList replaces the whole list; there is no paging.
        mModel.getVolunteerUserListLiveData.observeInActivity(this) { mAdapter.setList(it) }
        // Only failures are handled here, as a toast; no loading dialog is shown.
        mModel.getVolunteerUserListLiveData.state.observeInActivity(this) { it.apiState(onError = ShowErrorToast) }
        // The uid comes from UserManager.volunteerUserInfo, so that must be filled before this
        // screen opens.
        mModel.getVolunteerUserList(UserManager.volunteerUserInfo.uid)
    }
}
