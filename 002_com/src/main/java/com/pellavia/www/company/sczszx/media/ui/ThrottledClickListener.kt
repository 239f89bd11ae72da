/*
 * Click listener that reruns the activity's paper details request, ignoring clicks that come
 * within the interval after the last accepted one.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

class ThrottledClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: PaperDetailsActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        val before = target.lastClickTime
        // Checkable targets bypass the throttle; accepted clicks store their time on the target.
        if (current - before > intervalMillis || target is Checkable) {
            target.lastClickTime = current
            with(activity) {
                mModel.getPaperDetails(contentId, paperId)
            }
        }
    }
}
