/*
 * Runs the start-up sync on an IO scope: the app config first, then the system config through
 * UrlWorker.syncUrls. It then publishes a text result to observers of finished. The text reflects
 * only whether syncUrls succeeded. An exception from syncConfig ends the coroutine before finished
 * is set.
 */
package com.pellavia.comm.works

import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.comm.manager.AppConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户同意隐私政策后的初始化：同步应用配置与系统配置，完成后发出结果说明
 */
object InitWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val finished = UnPeekLiveData<String?>()

    fun startInitWork() {
        scope.launch {
            AppConfigManager.syncConfig()
            val result = if (UrlWorker.syncUrls()) "init: config synced" else "init: config not synced"
            // The work runs on IO, so it switches to Main before assigning value.
            withContext(Dispatchers.Main) { finished.value = result }
        }
    }

    fun liveData(owner: LifecycleOwner, onFinish: (String?) -> Unit) {
        finished.observe(owner, onFinish)
    }
}
