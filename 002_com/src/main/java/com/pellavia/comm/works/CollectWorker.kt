/*
 * Sends a collect or uncollect request for an item and shares the server's answer with interested
 * pages. startCollect runs on a main-thread scope and toasts the result. It then puts a (targetId,
 * collected) pair into collected and sends a CollectionEvent through ShareProxy. liveData lets
 * each page keep only the pairs for its own targetId. A failed request only toasts, and nothing is
 * published.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.R
import com.pellavia.comm.entity.CollectionEvent
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import com.pellavia.comm.utils.ShareProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 收藏与取消收藏：成功后告知观察该内容的页面，并更新打开着的分享面板
 */
object CollectWorker {

    /**
     * SupervisorJob keeps one failed request from cancelling later launches in this shared scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val collected = UnPeekLiveData<Pair<String, Boolean>>()

    /**
     * @param isCollect 现在是否已收藏：已收藏则取消，否则收藏
     */
    fun startCollect(context: Context, isCollect: Boolean, targetId: String, type: Int) {
        scope.launch {
            try {
                // Sends the opposite of isCollect, and a null data counts as not collected. For
                // example, isCollect = false with null data toasts collect_cancel and publishes
                // false.
                val collect = HttpClient.create(CommApi::class.java)
                    .postCollect(targetId, type, !isCollect, UserManager.userInfo.userId ?: "").data ?: false
                toast(context.getString(if (collect) R.string.collect_success else R.string.collect_cancel))
                collected.value = targetId to collect
                ShareProxy.sendCollection(CollectionEvent(collect))
            } catch (e: Exception) {
                toast(e.message ?: context.getString(R.string.collect_fail))
            }
        }
    }

    /**
     * 该内容收藏状态变化时回调（是否已收藏）
     */
    fun liveData(context: Context, owner: LifecycleOwner, targetId: String, onSuccess: (Boolean) -> Unit) {
        // Every page observes the same stream, so the id check drops answers meant for other
        // items.
        collected.observe(owner) { if (it.first == targetId) onSuccess(it.second) }
    }
}
