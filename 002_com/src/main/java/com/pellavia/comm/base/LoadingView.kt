package com.pellavia.comm.base

import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.utils.LoadingProxy

/**
 * 能显示加载框的页面
 */
interface LoadingView {
    val loadingProxy: LoadingProxy
}

fun LoadingView.showLoading() {
    loadingProxy.showLoading(this as? LifecycleOwner)
}

fun LoadingView.dismissLoading() {
    loadingProxy.dismissLoading()
}
