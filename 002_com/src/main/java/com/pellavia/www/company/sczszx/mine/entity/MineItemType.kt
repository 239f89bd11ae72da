package com.pellavia.www.company.sczszx.mine.entity

/**
 * 我的页面菜单项：NORMAL 点击进入，SWITCH 开关
 */
enum class MineItemType {
    /**
     * SWITCH items show a switch and report changes through onSwitch instead of a click.
     */
    NORMAL, SWITCH
}
