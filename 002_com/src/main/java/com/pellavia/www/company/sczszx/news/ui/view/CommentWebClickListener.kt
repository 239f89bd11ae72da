/*
 * Throttles taps on the target layout and, when a tap is accepted, asks the activity to open its
 * comment page.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.pellavia.comm.lastClickTime

/**
 * 跳转评论页面点击事件
 */
class CommentWebClickListener(private val target: View,
                              private val interval: Long,
                              private val activity: AtlasActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()

        // The check is strictly greater: with interval 1000 and the last accepted tap at 5000, a
        // tap at 6000 is ignored and one at 6001 passes.
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            (target as LinearLayout)

            activity.openCommentWeb()
        }
    }
}
