/*
 * Uploads a json string with the current user id on an IO scope and returns at once. Each call
 * launches its own independent request. A failed upload is only logged.
 */
package com.pellavia.comm.works

import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 上传网页交给应用的数据
 */
object UploadWork {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun addVData(json: String) {
        scope.launch {
            try {
                HttpClient.create(CommApi::class.java).uploadVData(json, UserManager.userInfo.userId ?: "")
            } catch (e: Exception) {
                LogUtils.e("upload data", e)
            }
        }
    }
}
