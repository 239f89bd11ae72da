/*
 * Holds one entry of the Mine screen; isOpen, showDot and messageCount are mutable, so screens
 * change them in place and then rebind.
 */
package com.pellavia.www.company.sczszx.mine.entity

/**
 * 我的页面的菜单或选项：navPath 点击打开的页面，ad 点击打开的网页，showDot 显示红点，messageCount 角标数
 */
class MineItem(
    val titleId: Int,
    val tipId: Int? = null,
    val navPath: String? = null,
    val type: MineItemType = MineItemType.NORMAL,
    var isOpen: Boolean = false,
    val iconRes: Int = 0,
    val ad: String? = null,
    var showDot: Boolean = false,
) {
    var messageCount: Int = 0
}
