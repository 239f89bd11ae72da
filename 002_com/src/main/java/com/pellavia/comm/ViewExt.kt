/*
 * Ends a SmartRefreshLayout pull-to-refresh through finishRefresh.
 */
package com.pellavia.comm

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 结束下拉刷新
 */
fun SmartRefreshLayout.complete() {
    finishRefresh()
}
