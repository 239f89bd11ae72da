/*
 * Asks the server whether an item is collected and publishes the answer as a (targetId, collected)
 * pair. liveData forwards only pairs whose id matches the caller's targetId, so pages watching
 * different items can share one stream. A null data field counts as false. A failed request is
 * only logged, so observers then receive nothing for that item.
 */
package com.pellavia.comm.works

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.comm.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 查询内容是否已收藏
 */
object IsCollectWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val result = UnPeekLiveData<Pair<String, Boolean>>()

    fun startIsCollect(context: Context, targetId: String, type: Int) {
        scope.launch {
            try {
                val collected = HttpClient.create(CommApi::class.java)
                    .isCollect(targetId, type, UserManager.userInfo.userId ?: "").data ?: false
                // The id travels with the answer because many items may be queried through the
                // same result.
                result.value = targetId to collected
            } catch (e: Exception) {
                LogUtils.e("is collect", e)
            }
        }
    }

    fun liveData(context: Context, owner: LifecycleOwner, targetId: String, onResult: (Boolean) -> Unit) {
        result.observe(owner) { if (it.first == targetId) onResult(it.second) }
    }
}
