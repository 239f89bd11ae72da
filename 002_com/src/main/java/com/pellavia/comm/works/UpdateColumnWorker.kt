/*
 * Sends the subscribed-column json for modelId, with UserManager.uid, in a fire-and-forget
 * coroutine. runCatching discards both the result and any failure, so callers never learn whether
 * the sync went through.
 */
package com.pellavia.comm.works

import android.content.Context
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 订阅的栏目（json）同步到服务器
 */
object UpdateColumnWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun startSync(modelId: String, json: String, context: Context) {
        scope.launch {
            runCatching { HttpClient.create(CommApi::class.java).updateColumns(modelId, json, UserManager.uid) }
        }
    }
}
