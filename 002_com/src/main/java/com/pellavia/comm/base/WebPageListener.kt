/*
 * Web page hooks that receive the loaded title and report share and scroll state.
 */
package com.pellavia.comm.base

/**
 * 网页页面：网页标题回调、是否可分享、是否已滚动
 */
interface WebPageListener {

    fun shareEnabled(): Boolean

    fun isScrolled(): Boolean

    /**
     * 网页标题（网页加载得到）
     */
    fun setWebTitle(webTitle: String?)
}
