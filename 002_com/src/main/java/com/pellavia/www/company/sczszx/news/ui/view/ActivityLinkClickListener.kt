/*
 * Opens the ActivityData url through the /comm/simpleWeb route on click, throttled by a timestamp
 * stored on target rather than on the clicked view.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.ActivityData
import com.pellavia.comm.lastClickTime
import com.therouter.TheRouter

class ActivityLinkClickListener(
    private val target: View,
    private val interval: Long,
    private val data: ActivityData?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // With interval 500 and the last accepted click at 1000, a click at 1400 gives 400, which
        // is not above 500, so it is dropped; Checkable targets always pass.
        if (currentTimeMillis - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTimeMillis
            target as SimpleDraweeView
            // When data is null, a null URL is passed to the route.
            TheRouter.build("/comm/simpleWeb")
                .withString("URL", data?.url)
                .navigation()
        }
    }
}
