/*
 * Keeps user and device state in the "user" SharedPreferences. Flags and settings are stored as
 * primitives, and whole objects (login, user info, volunteer, location) as Gson JSON strings
 * through read and write. Each getter reads the preferences again, so nothing is held in memory
 * and a write made with apply is seen by the next read. Missing objects come back as empty
 * instances, not null, and the login, user and volunteer checks each test whether one string field
 * is empty. City switching is passed on to the news view-model functions.
 */
package com.pellavia.comm.manager

import android.content.Context
import android.content.SharedPreferences
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.FontSize
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.SystemConfigEntity
import com.pellavia.comm.entity.UserEntity
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.sczszx.news.ui.vm.resolveCityColumn
import com.pellavia.www.company.sczszx.news.ui.vm.updateCityColumn

/**
 * 用户与本机状态，存于 SharedPreferences
 */
object UserManager {

    /**
     * This is a getter, not a stored field: it looks up the preferences through the application on
     * every access.
     */
    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("user", Context.MODE_PRIVATE)

    /**
     * 还没有同意过隐私政策
     */
    fun isFirstJoin(): Boolean = sp.getBoolean("first_join", true)

    /**
     * isFirstJoin defaults to true, so it reads as a first join until this stores false.
     */
    fun setFirstJoin(firstJoin: Boolean) = sp.edit().putBoolean("first_join", firstJoin).apply()

    /**
     * 系统配置（页面地址）的 json
     */
    fun getSystemConfig(): String = sp.getString("system_config", "") ?: ""

    /**
     * The string is stored as given: isConfig only checks that it is non-empty, and getConfig
     * parses it with Gson.
     */
    fun setSystemConfig(json: String) = sp.edit().putString("system_config", json).apply()

    /**
     * 已经同步过系统配置
     */
    fun isConfig(): Boolean = getSystemConfig().isNotEmpty()

    /**
     * 夜间模式
     */
    var darkMode: Boolean
        get() = sp.getBoolean("dark_mode", false)
        set(value) = sp.edit().putBoolean("dark_mode", value).apply()

    /**
     * 无图模式
     */
    val imageMode: Boolean
        get() = sp.getBoolean("image_mode", false)

    /**
     * 字体大小
     */
    var fontSize: Int
        get() = sp.getInt("font_size", FontSize.NORMAL.size)
        set(value) = sp.edit().putInt("font_size", value).apply()

    /**
     * 系统配置
     */
    fun getConfig(): SystemConfigEntity = GsonUtils.fromJson(getSystemConfig(), SystemConfigEntity::class.java)
        ?: SystemConfigEntity(null, null)

    /**
     * 有金币任务（积分）
     */
    fun isGold(): Boolean = sp.getBoolean("gold", false)

    /**
     * Read back by isGold, which defaults to false.
     */
    fun setGold(gold: Boolean) = sp.edit().putBoolean("gold", gold).apply()

    /**
     * 登录信息，登录时保存
     */
    var loginInfo: LoginEntity
        get() = read("login_info") ?: LoginEntity()
        set(value) = write("login_info", value)

    /**
     * 用户资料
     */
    var userInfo: UserEntity
        get() = read("user_info") ?: UserEntity()
        set(value) = write("user_info", value)

    /**
     * Login is judged by username alone, so a stored LoginEntity that has a token but no username
     * counts as logged out.
     */
    val isLogin: Boolean
        get() = !loginInfo.username.isNullOrEmpty()

    /**
     * 有用户资料
     */
    val isUser: Boolean
        get() = !userInfo.userId.isNullOrEmpty()

    /**
     * 点过赞的内容
     */
    fun isDigg(targetId: String): Boolean = sp.getStringSet("digg", emptySet())!!.contains(targetId)

    fun setDigg(targetId: String) {
        // Builds a new set from the stored set plus targetId instead of changing the returned one,
        // which preferences require; adding an id that is already there leaves the set unchanged.
        sp.edit().putStringSet("digg", sp.getStringSet("digg", emptySet())!! + targetId).apply()
    }

    /**
     * 登录的志愿者
     */
    var volunteerUserInfo: VolunteerUserEntity
        get() = read("volunteer_user") ?: VolunteerUserEntity()
        set(value) = write("volunteer_user", value)

    /**
     * Judged only by whether usernames is empty.
     */
    val isVolunteerUser: Boolean
        get() = !volunteerUserInfo.usernames.isNullOrEmpty()

    /**
     * 最近一次定位
     */
    var location: BDLocation
        get() = read("location") ?: BDLocation()
        set(value) = write("location", value)

    /**
     * 用户 id（未登录为空）
     */
    val uid: String
        get() = userInfo.userId ?: ""

    /**
     * 读过的新闻
     */
    fun isReadNews(contentid: Int): Boolean = sp.getStringSet("read_news", emptySet())!!.contains("$contentid")

    fun setReadNews(contentid: Int) {
        // Same pattern as setDigg, with contentid stored as its decimal string, the same form
        // isReadNews looks up.
        sp.edit().putStringSet("read_news", sp.getStringSet("read_news", emptySet())!! + "$contentid").apply()
    }

    /**
     * 选定的城市（城市模板栏目显示的城市）
     */
    var city: String
        get() = sp.getString("city", "") ?: ""
        set(value) = sp.edit().putString("city", value).apply()

    /**
     * 城市模板栏目换成所选的城市栏目
     */
    suspend fun switchCity(modelId: String, column: ColumnEntity) = updateCityColumn(modelId, column)

    /**
     * 城市模板栏目换成定位城市（没有就是默认城市）的栏目，无需更换时为 null
     */
    suspend fun switchCity(modelId: String, locationCity: String?) = resolveCityColumn(locationCity, modelId)

    /**
     * 退出登录：清除登录信息、用户资料与志愿者
     */
    fun logout() {
        // Only these three keys are removed; settings, the digg and read sets, the city and the
        // location all stay.
        sp.edit().remove("login_info").remove("user_info").remove("volunteer_user").apply()
    }

    /**
     * A missing key gives null, which each caller replaces with an empty default object.
     */
    private inline fun <reified T> read(key: String): T? =
        sp.getString(key, null)?.let { GsonUtils.fromJson(it, T::class.java) }

    /**
     * Serializes any object with Gson; read must use the same type to get it back.
     */
    private fun write(key: String, value: Any) = sp.edit().putString(key, GsonUtils.toJson(value)).apply()

    /**
     * 调试模式，重启后生效
     */
    var debug: Boolean
        get() = sp.getBoolean("debug", false)
        set(value) = sp.edit().putBoolean("debug", value).apply()
}
