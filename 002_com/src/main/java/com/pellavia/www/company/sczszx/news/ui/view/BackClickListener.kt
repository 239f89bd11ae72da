/*
 * Throttles taps on the target view and, when a tap is accepted, asks the activity to run its
 * back-press handling.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.pellavia.comm.lastClickTime

class BackClickListener(private val target: View,
                        private val interval: Long,
                        private val activity: AtlasActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()

        // Checkable targets skip the throttle; others need strictly more than interval ms since
        // the last accepted tap. For example, with interval 500, a tap 400 ms later is ignored.
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            (target as ImageView)

            activity.onBackPressed()
        }
    }
}
