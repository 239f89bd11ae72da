/*
 * Caches the server's app config as a JSON string under "config" in the app_config preferences.
 * syncConfig writes it, and getConfig parses it on every read.
 */
package com.pellavia.comm.manager

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.entity.config.AppConfigEntity
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient

/**
 * 应用配置（举报理由等）：启动时从服务器同步，存于 SharedPreferences
 */
object AppConfigManager {

    private val sp
        get() = Utils.getApp().getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /**
     * If nothing is stored yet, the result is an AppConfigEntity with all fields null.
     */
    fun getConfig(): AppConfigEntity =
        sp.getString("config", null)?.let { GsonUtils.fromJson(it, AppConfigEntity::class.java) } ?: AppConfigEntity()

    suspend fun syncConfig(): Boolean = try {
        val config = HttpClient.create(CommApi::class.java).getAppConfig().data
        sp.edit().putString("config", config.toString()).apply()
        true
    } catch (e: Exception) {
        LogUtils.e("sync app config", e)
        false
    }
}
