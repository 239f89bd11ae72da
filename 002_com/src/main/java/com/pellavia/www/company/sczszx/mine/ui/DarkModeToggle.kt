/*
 * Switch-change callback for MineItem rows, kept as a single object because it holds no state.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.widget.CompoundButton
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.entity.MineItem

/**
 * 夜间模式开关切换时更新深色模式
 */
internal object DarkModeToggle : (CompoundButton, MineItem, Boolean) -> Unit {
    override fun invoke(
        buttonView: CompoundButton,
        item: MineItem,
        isChecked: Boolean,
    ) {
        // Only the item titled night_mode drives dark mode, with isChecked passed straight
        // through; toggles on any other item do nothing.
        if (item.titleId == R.string.night_mode) SkinHelper.setDarkMode(isChecked)
    }
}
