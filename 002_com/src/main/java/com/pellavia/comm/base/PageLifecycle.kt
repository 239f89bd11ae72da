/*
 * A single hook for pages that can reload their content.
 */
package com.pellavia.comm.base

/**
 * 可以重新加载的页面
 */
interface PageLifecycle {
    fun onRefresh()
}
