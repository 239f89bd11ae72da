/*
 * The load hooks default to no-ops; only isScrolled must be implemented.
 */
package com.pellavia.comm.base

/**
 * 网页页面：网页开始与结束加载的回调（BaseWebActivity 调用），是否已滚动
 */
interface WebPage {

    fun isScrolled(): Boolean

    fun onPageStarted() {}

    fun onPageFinished() {}
}
