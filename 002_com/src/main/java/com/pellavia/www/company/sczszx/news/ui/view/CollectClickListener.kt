/*
 * Throttles taps on the target view and, when a tap is accepted, tells the activity to start
 * collecting the current item.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.pellavia.comm.lastClickTime

/**
 * 收藏点击事件
 */
class CollectClickListener(private val target: View,
                           private val interval: Long,
                           private val activity: AtlasActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            // The time is stamped only here, so a rejected tap never restarts the window; only
            // accepted taps do.
            target.lastClickTime = currentTime
            (target as ImageView)

            activity.startCollect()
        }
    }
}
