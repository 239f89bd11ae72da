/*
 * Posts a like for an item on a main-thread scope. Only when the request returns without throwing
 * is the item recorded in UserManager.setDigg. A thrown exception shows its message, or digg_fail
 * when it has none, and records nothing.
 */
package com.pellavia.comm.works

import android.content.Context
import com.pellavia.comm.R
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 点赞：提交到服务器，成功后记下已点赞
 */
object DiggWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun startPostDigg(context: Context, targetId: String) {
        scope.launch {
            try {
                HttpClient.create(CommApi::class.java).postDigg(targetId, UserManager.userInfo.userId ?: "")
                UserManager.setDigg(targetId)
            } catch (e: Exception) {
                toast(e.message ?: context.getString(R.string.digg_fail))
            }
        }
    }
}
