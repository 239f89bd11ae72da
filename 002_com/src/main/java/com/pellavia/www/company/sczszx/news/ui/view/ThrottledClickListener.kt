/*
 * Click handler for the activity's error view: it switches the activity to state 3 and has its
 * view model reload the columns for the activity's modelId. The time of the last click is stored
 * on the target view.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

/**
 * Reloads the columns on click, ignoring repeated clicks within [delayMillis].
 */
class ThrottledClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val activity: SubscribeActivity,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        val lastClickTime = targetView.lastClickTime
        // Checkable views skip the throttle. Otherwise, with an 800 ms delay, clicks at 1000 and
        // 1500 ms run only the first, since 500 is not over 800.
        if (current - lastClickTime > delayMillis || targetView is Checkable) {
            targetView.lastClickTime = current
            activity.showStateView(3)
            activity.mModel.getColumns(activity.modelId)
        }
    }

}
