/*
 * Base for mine view models: builds MineApi on first use and adds a launchUI variant that reports
 * failures to a callback.
 */
package com.pellavia.www.company.sczszx.mine.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.http.ApiException
import com.pellavia.comm.http.HttpClient
import kotlinx.coroutines.CancellationException

open class BaseMineViewModel : BaseViewModel() {

    val mApi: MineApi by lazy { HttpClient.create(MineApi::class.java) }

    /**
     * 同 launchUI(block, liveData)，失败时先把错误信息和错误码交给 error
     */
    fun <T> launchUI(block: suspend () -> T, liveData: StateLiveData<T>, error: (String, Int) -> Unit) =
        launchUI({
            try {
                block()
            } catch (e: CancellationException) {
                // Rethrown untouched so error is not called for a plain cancellation.
                throw e
            } catch (e: Exception) {
                // The code is the ApiException's own code, or -1 for any other exception. An
                // exception with no message is reported through toString().
                error(e.message ?: e.toString(), (e as? ApiException)?.code ?: -1)
                // Rethrowing lets the base launchUI still handle the failure for liveData.
                throw e
            }
        }, liveData)
}
