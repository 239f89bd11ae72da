package com.pellavia.comm

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 一页数据交给列表：加载更多时追加，否则（第一页、刷新）替换；空页表示没有更多了
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseQuickAdapter<T, *>.finishMore(list: List<*>) {
    if (loadMoreModule.isLoading) addData(list as List<T>) else setList(list as List<T>)
    if (list.isEmpty()) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}
