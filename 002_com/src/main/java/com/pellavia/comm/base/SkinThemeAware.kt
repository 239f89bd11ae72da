/*
 * Maps the skin library's switch callback to onTheme, so implementers override only onTheme.
 */
package com.pellavia.comm.base

import org.alee.component.skin.service.ISwitchThemeSkinObserver

/**
 * 实现它的 BaseFragment 在视图存在期间收到换肤通知（onTheme）
 */
interface SkinThemeAware : ISwitchThemeSkinObserver {

    fun onTheme()

    override fun onThemeSkinSwitch() {
        onTheme()
    }
}
