/*
 * What a web fragment supplies: the url, the container, and the finish and refresh hooks.
 */
package com.pellavia.comm.base

import android.view.ViewGroup

/**
 * 网页 Fragment：加载的地址、网页的容器、加载完成与刷新
 */
interface WebFragmentContract {

    fun getUrl(): String?

    fun getWebParent(): ViewGroup

    fun onPageFinished()

    fun onRefresh()
}
