/*
 * Extensions that show or hide the loading dialog through loadingProxy.
 */
package com.pellavia.comm.base

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.utils.LoadingProxy

/**
 * 能显示加载框的页面
 */
interface LoadingView {
    val loadingProxy: LoadingProxy
}

fun LoadingView.showLoading() {
    // The owner is null when the implementer isn't a LifecycleOwner.
    loadingProxy.showLoading(this as? LifecycleOwner)
}

fun LoadingView.showLoading(@StringRes messageId: Int) {
    loadingProxy.showLoading(this as? LifecycleOwner, messageId)
}

fun LoadingView.dismissLoading() {
    loadingProxy.dismissLoading()
}
