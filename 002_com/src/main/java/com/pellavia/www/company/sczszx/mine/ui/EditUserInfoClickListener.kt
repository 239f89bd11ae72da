/*
 * Opens the login-gated edit-user-info route on click, dropping repeat clicks that fall inside
 * interval milliseconds.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.therouter.TheRouter

/**
 * 编辑个人信息还需要登录
 */
class EditUserInfoClickListener(private val clickedView: View, private val interval: Long) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        // The last-click time is read from clickedView, and any Checkable view always passes.
        if (cur - clickedView.lastClickTime > interval || clickedView is Checkable) {
            clickedView.lastClickTime = cur
            TheRouter.build("/mine/editUserInfo/needLogin").navigation()
        }
    }
}
