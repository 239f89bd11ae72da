package com.pellavia.comm.manager

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * 用户与本机状态，存于 SharedPreferences
 */
object UserManager {

    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("user", Context.MODE_PRIVATE)

    /**
     * 还没有同意过隐私政策
     */
    fun isFirstJoin(): Boolean = sp.getBoolean("first_join", true)

    fun setFirstJoin(firstJoin: Boolean) = sp.edit().putBoolean("first_join", firstJoin).apply()

    /**
     * 系统配置（页面地址）的 json
     */
    fun getSystemConfig(): String = sp.getString("system_config", "") ?: ""

    fun setSystemConfig(json: String) = sp.edit().putString("system_config", json).apply()

    /**
     * 调试模式，重启后生效
     */
    var debug: Boolean
        get() = sp.getBoolean("debug", false)
        set(value) = sp.edit().putBoolean("debug", value).apply()
}
