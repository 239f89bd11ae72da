/*
 * Runs suspend requests in viewModelScope and reports their progress through StateLiveData states.
 */
package com.pellavia.comm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.comm.entity.StateEntity
import com.pellavia.comm.http.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * 在 IO 线程执行 block，结果发给 liveData，状态依次为 LOADING、SUCCESS 或 ERROR
     */
    fun <T> launchUI(block: suspend () -> T, liveData: StateLiveData<T>) = viewModelScope.launch {
        liveData.setBefore(StateEntity.LOADING)
        try {
            // block runs on the IO dispatcher; the value is set back on the scope's main
            // dispatcher before SUCCESS.
            liveData.value = withContext(Dispatchers.IO) { block() }
            liveData.setComplete(StateEntity.SUCCESS)
        } catch (e: CancellationException) {
            // Cancellation, for example when the ViewModel is cleared, is rethrown so it is not
            // reported as ERROR.
            throw e
        } catch (e: Exception) {
            // The error code is the ApiException code, otherwise -1, and the message falls back to
            // toString.
            liveData.setError(StateEntity.ERROR, e.message ?: e.toString(), (e as? ApiException)?.code ?: -1)
        }
    }

    /**
     * 分页请求：同 launchUI，只有第一页（currentPage 为 1）发出 LOADING，后面的页在列表底部加载；
     * 状态带上这一页（page），第一页没有数据时为 EMPTY
     */
    fun <T> launchUIPage(currentPage: Int, liveData: StateLiveData<T>, block: suspend () -> T) = viewModelScope.launch {
        if (currentPage == 1) liveData.setBefore(StateEntity.LOADING)
        try {
            val result = withContext(Dispatchers.IO) { block() }
            liveData.value = result
            // A result that is not a List counts as an empty page, so on page 1 it reports EMPTY.
            val page = result as? List<*> ?: emptyList<Any>()
            // Example: page 1 with [] gives EMPTY; page 3 with [] gives SUCCESS with an empty
            // page, which finishMore treats as the end of the list.
            liveData.setHasMore(if (currentPage == 1 && page.isEmpty()) StateEntity.EMPTY else StateEntity.SUCCESS, page)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            liveData.setError(StateEntity.ERROR, e.message ?: e.toString(), (e as? ApiException)?.code ?: -1)
        }
    }
}
