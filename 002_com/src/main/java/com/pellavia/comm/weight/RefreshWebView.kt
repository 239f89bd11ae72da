/*
 * Turns scroll changes into listener calls that the host sets up.
 */
package com.pellavia.comm.weight

import android.content.Context
import android.webkit.WebView

/**
 * 网页：在顶部时才允许外层下拉刷新，第一次滚到底部时回调，记下是否滚动过
 */
class RefreshWebView(context: Context) : WebView(context) {

    var isScrolled = false
        private set

    private var refreshStateListener: ((Boolean) -> Unit)? = null
    private var scrollEndListener: (() -> Unit)? = null
    private var scrollEnded = false

    fun setRefreshStateListener(listener: (enable: Boolean) -> Unit) {
        refreshStateListener = listener
    }

    fun setOnScrollEndListener(listener: () -> Unit) {
        scrollEndListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Stays true once set, even after scrolling back to the top.
        if (t > 0) isScrolled = true
        // Called on every scroll change, with true only at the very top.
        refreshStateListener?.invoke(t == 0)
        // contentHeight is in CSS pixels, so it is scaled by density to match the pixel scroll
        // offset. E.g. 1000 at density 3 gives 3000, reached when t + height ≥ 2999; the one-pixel
        // slack absorbs rounding. scrollEnded makes this fire once per view.
        if (!scrollEnded && t + height >= (contentHeight * resources.displayMetrics.density).toInt() - 1) {
            scrollEnded = true
            scrollEndListener?.invoke()
        }
    }
}
