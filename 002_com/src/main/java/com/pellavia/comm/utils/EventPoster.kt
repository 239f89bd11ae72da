/*
 * Sends user events to the server in the background: post returns at once, the request runs in a
 * coroutine on the IO dispatcher, and a failure is only logged.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 行为事件（如评论）交给服务器统计
 */
object EventPoster {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later posts still run;
     * the scope lives as long as the object, which is the whole process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun post(event: String, targetId: String?, content: String = "") {
        scope.launch {
            try {
                // A null targetId is sent as an empty string.
                HttpClient.create(CommApi::class.java).postEvent(event, targetId ?: "", content)
            } catch (e: Exception) {
                LogUtils.e("event", e)
            }
        }
    }
}
