/*
 * Shows one volunteer's profile. initView turns away non-volunteer users and wires the error
 * state's view to a debounced reload. initData then observes the view model's user-info LiveData
 * and its request state before asking for userId's info. Data fills the title, photo and labelled
 * text fields and sets state 0; loading sets state 3; an error toasts its message and sets state
 * 1, whose view retries the same request.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.volunteer.R
import com.pellavia.www.company.sczszx.volunteer.databinding.ActVolunteerUserInfoBinding
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.apiState

/**
 * 志愿者用户信息界面页
 */
class VolunteerUserInfoActivity : BaseActivity<ActVolunteerUserInfoBinding>() {
    /**
     * Exposed as a plain field. If it is never set, the request in initData is sent with uid 0.
     */
    @JvmField
    var userId: Int = 0

    /**
     * Created on first use and shared with DebouncedClickListener, which calls it to reload.
     */
    val mModel by lazy {
        ViewModelProvider(this)[VolunteerViewModel::class.java]
    }

    private fun showStateView(state: Int) {
        binding.c.setViewState(state)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Both observers are registered before the request below, so the loading and error
        // states of the first call are handled.
        mModel.getVolunteerUserInfoLiveData.observeInActivity(this) {
            // The title is the own-profile text only when the logged-in volunteer's uid equals
            // userId; otherwise it includes the fetched usernames.
            setToolBarTitle(
                //比较uid 是否为当前的uid 如果是显示 标题为志愿者信息 不是显示对方的用户名
                if (UserManager.volunteerUserInfo.uid == userId)
                    getString(R.string.volunteer_data)
                else {
                    getString(R.string.volunteer_user_info, it.usernames)
                }
            )
            // A null photo is passed on as an empty string.
            binding.b.loadURI(it.photo ?: "")
            binding.d.text = it.usernames
            binding.h.text = "性别：${it.gender}"
            binding.f.text = "所属区域：${it.area}"
            binding.i.text = "志愿时长：${it.servicetime}"
            binding.g.text = "服务区域：${it.servicedistrict}"
            binding.k.text = "所在组织：${it.organization}"
            binding.j.text = "服务类别：${it.servicetype}"
            // Data arriving replaces any loading or error state.
            showStateView(0)
        }
        mModel.getVolunteerUserInfoLiveData.state.observeInActivity(this) {
            it.apiState(onLoading = {
                showStateView(3)
            }, onError = { msg, _ ->
                CommonUtils.toast(msg)
                showStateView(1)
            })
        }

        mModel.getVolunteerInfo(userId)

    }

    override fun initView() {
        if (!UserManager.isVolunteerUser) {
            CommonUtils.toast(R.string.login_fail)
            finish()
        }

        // 状态视图 1 的点击重新加载
        binding.c.getView(1)?.let { it.setOnClickListener(DebouncedClickListener(it, 800L, this)) }

    }
}
