/*
 * Retries the news load on click, throttled by a timestamp on target; Checkable targets bypass the
 * throttle. An accepted click shows state 3 and then calls loadData(true).
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

class RetryClickListener(
    private val target: View,
    private val interval: Long,
    private val fragment: NewsListFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTimeMillis
            fragment.showStateView(3)
            fragment.loadData(true)
        }
    }
}
