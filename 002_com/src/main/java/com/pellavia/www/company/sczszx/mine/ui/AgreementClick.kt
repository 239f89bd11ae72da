/*
 * Click listener that, once the throttle lets a click through, sets isGoUserAgreement to true on
 * the LoginActivity and then calls its goUserAgreement.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

internal class AgreementClick(
    private val target: View,
    private val interval: Long,
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Repeated clicks are throttled; checkable views always pass
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            // The time is stamped before acting, so a second click within interval milliseconds,
            // inclusive, is dropped.
            target.lastClickTime = currentTime
            activity.isGoUserAgreement = true
            activity.goUserAgreement()
        }
    }
}
