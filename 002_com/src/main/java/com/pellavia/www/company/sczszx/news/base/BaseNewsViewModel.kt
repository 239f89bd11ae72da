/*
 * Base for the news view models: it creates NewsApi lazily from HttpClient and adds launchUI
 * overloads that accept work returning a nullable T and an optional success step, all forwarding
 * to the two-argument launchUI(block, liveData).
 */
package com.pellavia.www.company.sczszx.news.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.http.HttpClient

@Suppress("UNCHECKED_CAST")
open class BaseNewsViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every call of this view model.
     */
    val mApi: NewsApi by lazy { HttpClient.create(NewsApi::class.java) }

    /**
     * 同 launchUI(block, liveData)；work 可以返回 null（发给 liveData 的值为 null）
     */
    fun <T> launchUI(stateLiveData: StateLiveData<T>, work: suspend () -> T?) =
        launchUI({ work() as T }, stateLiveData)

    /**
     * 同上，work 成功后先执行 success
     */
    fun <T> launchUI(stateLiveData: StateLiveData<T>, work: suspend () -> T?, success: () -> Unit) =
        launchUI({ (work() as T).also { success() } }, stateLiveData)

    /**
     * Same as the overload above with the block first; success runs only after work returns, never
     * when it throws.
     */
    fun <T> launchUI(block: suspend () -> T?, liveData: StateLiveData<T>, success: () -> Unit) =
        launchUI(liveData, block, success)
}
