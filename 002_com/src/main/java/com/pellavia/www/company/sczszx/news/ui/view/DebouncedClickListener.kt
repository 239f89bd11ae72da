package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

/**
 * Reloads the special page on click, ignoring repeated clicks within [interval] ms
 * unless the target is [Checkable].
 */
class DebouncedClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: SpecialActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // A Checkable target bypasses the interval, so every click on it reloads; others need more
        // than interval ms since the last recorded click.
        if (now - target.lastClickTime > interval || target is Checkable) {
            // The timestamp is saved only when a click is accepted, so ignored clicks do not
            // extend the quiet period.
            target.lastClickTime = now
            activity.showStateView(3)
            activity.loadData(true)
        }
    }

}
