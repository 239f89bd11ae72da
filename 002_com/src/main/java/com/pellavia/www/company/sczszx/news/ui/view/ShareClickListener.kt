/*
 * Throttles taps on the target view and, when a tap is accepted, asks the activity to open
 * sharing.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.pellavia.comm.lastClickTime

/**
 * 分享点击事件
 */
class ShareClickListener(private val target: View,
                         private val interval: Long,
                         private val activity: AtlasActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()

        // Checkable targets bypass the interval check. Any other target needs more than interval
        // ms since its last accepted tap, or the tap is dropped.
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            (target as ImageView)

            activity.openShare()
        }
    }
}
