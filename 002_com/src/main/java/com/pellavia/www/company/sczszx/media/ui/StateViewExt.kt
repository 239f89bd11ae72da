/*
 * Binds a MultiStateView to a request's state for the media screens. The retry listener is set
 * once, and the state observer lives only as long as owner's lifecycle.
 */
package com.pellavia.www.company.sczszx.media.ui

import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.apiState
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.onClick
import com.pellavia.comm.toast
import com.pellavia.comm.weight.MultiStateView

/**
 * 请求状态显示在状态视图上：加载中 3，完成 0，失败 1 并提示错误；点击失败视图时 retry
 */
internal fun MultiStateView.follow(owner: LifecycleOwner, data: StateLiveData<*>, retry: () -> Unit) {
    getView(1)?.onClick { retry() }
    data.state.observe(owner) {
        it.apiState(onLoading = { setViewState(3) }, onComplete = { setViewState(0) }, onError = { msg, _ ->
            msg.toast()
            setViewState(1)
        })
    }
}
