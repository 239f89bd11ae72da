/*
 * Fetches the system config and stores its string form through UserManager.setSystemConfig.
 * syncUrls makes one attempt and returns whether it worked, for direct callers such as InitWorker.
 * startSyncUrls retries until an attempt succeeds and then marks synced. liveData waits on that
 * mark unless UserManager.isConfig already holds.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 同步系统配置（页面地址）到 UserManager，失败时稍后重试
 */
object UrlWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val synced = UnPeekLiveData<Boolean>()

    fun startSyncUrls(context: Context) {
        scope.launch {
            // The wait doubles after each failure, capped at 60 s: 2, 4, 8, 16, 32 s, then 60 s
            // for every later retry.
            var wait = 2_000L
            while (!syncUrls()) {
                delay(wait)
                wait = (wait * 2).coerceAtMost(60_000L)
            }
            // set on the main thread, not posted: a post still pending keeps later posts from being sent
            withContext(Dispatchers.Main) { synced.value = true }
        }
    }

    /**
     * 配置已同步（已存下）时立即 onSuccess，否则等同步完成
     */
    fun liveData(context: Context, owner: LifecycleOwner, onSuccess: () -> Unit) {
        if (UserManager.isConfig()) onSuccess() else synced.observe(owner) { onSuccess() }
    }

    /**
     * Any exception, whether from the request or from storing, is logged and reported as false,
     * never thrown.
     */
    suspend fun syncUrls(): Boolean = try {
        val config = HttpClient.create(CommApi::class.java).getSystemConfig().data
        UserManager.setSystemConfig(config.toString())
        true
    } catch (e: Exception) {
        LogUtils.e("sync urls", e)
        false
    }
}
