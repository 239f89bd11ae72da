/*
 * Applies the saved day or night choice to AppCompat's default night mode and to the application
 * Resources' uiMode, so lookups through the application context pick night-qualified resources.
 * setDarkMode saves the choice, applies it, then notifies the registered observers. Observers are
 * held strongly until they are removed.
 */
package com.pellavia.comm.skin

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.pellavia.comm.manager.UserManager
import org.alee.component.skin.service.ISwitchThemeSkinObserver

/**
 * 皮肤：颜色与图片按当前皮肤（日间或夜间）的资源取值，换肤时通知观察者
 */
object SkinHelper {

    private val observers = mutableListOf<ISwitchThemeSkinObserver>()

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), id)

    /**
     * 图片随皮肤取值，与 getDrawable(id) 相同（皮肤由当前配置的资源决定）
     */
    @JvmStatic
    fun getDrawable(@DrawableRes id: Int, skin: Boolean): Drawable? = getDrawable(id)

    /**
     * 夜间皮肤：状态栏用浅色字
     */
    @JvmStatic
    fun isNightMode(): Boolean =
        Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getColorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(Utils.getApp(), id)

    /**
     * 切换日间或夜间皮肤（夜间颜色取自夜间皮肤包），保存选择并通知观察者
     */
    fun setDarkMode(darkMode: Boolean) {
        UserManager.darkMode = darkMode
        applyDarkMode()
        // Iterates over a copy, so an observer may add or remove observers while being notified.
        observers.toList().forEach { it.onThemeSkinSwitch() }
    }

    /**
     * 页面与应用的资源按保存的皮肤取值
     */
    fun applyDarkMode() {
        val night = if (UserManager.darkMode) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        // Activities follow this setting; the application Resources used by getColor and
        // getDrawable here are updated below.
        AppCompatDelegate.setDefaultNightMode(
            if (UserManager.darkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        val resources = Utils.getApp().resources
        val config = Configuration(resources.configuration)
        // Clears the night bits and sets the chosen ones. For example, uiMode 0x21 (normal type,
        // night yes) with night off becomes 0x11.
        config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or night
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Duplicates are allowed and each copy is notified; removeObserver drops only one copy.
     */
    fun addObserver(observer: ISwitchThemeSkinObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: ISwitchThemeSkinObserver) {
        observers.remove(observer)
    }
}
