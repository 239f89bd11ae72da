package com.pellavia.comm

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.view.View

/**
 * 上次点击的时间（同 lastClickTime），供按函数取用的点击监听
 */
fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}

/**
 * 结束下拉刷新
 */
fun SmartRefreshLayout.complete() {
    finishRefresh()
}
