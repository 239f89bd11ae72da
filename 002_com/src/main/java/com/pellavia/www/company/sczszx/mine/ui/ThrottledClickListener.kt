package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.entity.PushMsgEntity

/**
 * Opens the message's linked news, ignoring repeated clicks within [interval] ms
 * unless the target view is checkable.
 */
class ThrottledClickListener(
    private val target: View,
    private val interval: Long = 800,
    private val entity: PushMsgEntity,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Checkable views skip the throttle so every toggle is handled.
        if (nowTime - target.lastClickTime > interval || target is Checkable) {
            // The time is stored on the view, so the throttle outlives this listener instance.
            target.lastClickTime = nowTime
            // Messages without linked news do nothing on click, though the click time is still
            // recorded.
            entity.newsEntity?.apply {
                NewsNavigator.start(this)
            }
        }
    }

}
