/*
 * Downloads the logged-in user's profile on an IO scope and replaces UserManager.userInfo only
 * when data is not null. synced is signalled with postValue because the coroutine is not on the
 * main thread. The signal is sent even when data is null. Only an exception skips it, and that
 * exception is just logged.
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
 * 同步登录用户的资料到 UserManager，完成后通知
 */
object UserWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val synced = UnPeekLiveData<Boolean>()

    fun startSyncUser(context: Context) {
        scope.launch {
            try {
                HttpClient.create(CommApi::class.java).getUserInfo().data?.let { UserManager.userInfo = it }
                synced.postValue(true)
            } catch (e: Exception) {
                LogUtils.e("sync user", e)
            }
        }
    }

    fun liveData(context: Context, owner: LifecycleOwner, onSuccess: () -> Unit) {
        // onSuccess runs for each value observed, not only the first.
        synced.observe(owner) { onSuccess() }
    }
}
