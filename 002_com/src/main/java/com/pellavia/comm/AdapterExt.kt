/*
 * Helpers that hand one page of a paged request to a BaseQuickAdapter.
 */
package com.pellavia.comm

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 一页数据交给列表：加载更多时追加，否则（第一页、刷新）替换；空页表示没有更多了
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseQuickAdapter<T, *>.finishMore(list: List<*>) {
    // The load-more module's loading flag decides between appending and replacing.
    if (loadMoreModule.isLoading) addData(list as List<T>) else setList(list as List<T>)
    // An empty page ends load-more; otherwise the current load-more is marked complete.
    if (list.isEmpty()) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}

/**
 * 一页数据到达：有数据（或不是第一页）时 onShown 显示列表，列表的增减由 finishMore 做
 */
fun BaseQuickAdapter<*, *>.setPageData(page: Int, list: List<*>, onShown: () -> Unit) {
    // Page 2 with an empty list still shows the list.
    if (page > 1 || list.isNotEmpty()) onShown()
}
