/*
 * Reports point-earning actions of the logged-in user to the server through a lazily created
 * singleton. Each call fires one background request and ignores its outcome apart from logging it.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 积分：登录用户对内容完成一种行为（type，2 为读完网页）时交给服务器记分
 */
class IntegralProxy private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onGo(targetId: String?, type: Int) {
        // Nothing is sent for a guest or when the content id is null or empty, so callers need no
        // login check of their own.
        if (!UserManager.isLogin || targetId.isNullOrEmpty()) return
        scope.launch {
            try {
                // The user id is read when the coroutine runs, not when onGo is called; a null id
                // is sent as an empty string.
                HttpClient.create(CommApi::class.java).integralGo(targetId, type, UserManager.userInfo.userId ?: "")
            } catch (e: Exception) {
                LogUtils.e("integral", e)
            }
        }
    }

    companion object {
        /**
         * by lazy builds the instance on first use and is thread-safe by default.
         */
        private val single by lazy { IntegralProxy() }

        @JvmStatic
        fun getInstance(): IntegralProxy = single
    }
}
