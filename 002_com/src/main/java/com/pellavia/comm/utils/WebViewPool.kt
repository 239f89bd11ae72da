/*
 * Keeps at most one pre-built WebView created on the application context. Acquiring takes it, or
 * builds a new one, and rebinds it to the requesting activity through MutableContextWrapper.
 */
package com.pellavia.comm.utils

import android.app.Activity
import android.content.MutableContextWrapper
import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.weight.RefreshWebView

/**
 * 预先创建好的 WebView：取走一个后（网页关闭时）再准备下一个
 */
object WebViewPool {

    private var prepared: WebView? = null

    fun prepareWebView() {
        // Does nothing while a prepared view is still waiting to be taken.
        if (prepared == null) prepared = RefreshWebView(MutableContextWrapper(Utils.getApp()))
    }

    fun acquireWebViewInternal(activity: Activity): WebView {
        // Builds a fresh view when none is prepared, so acquiring never waits; the pool stays
        // empty afterwards until prepareWebView runs again.
        val webView = prepared ?: RefreshWebView(MutableContextWrapper(activity))
        prepared = null
        (webView.context as MutableContextWrapper).baseContext = activity
        return webView
    }
}
