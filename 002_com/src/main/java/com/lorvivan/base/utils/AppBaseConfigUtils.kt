/*
 * Process-wide holder, created eagerly, for the listen-news channel list, which stays null until a
 * page sets it.
 */
package com.lorvivan.base.utils

import com.lorvivan.base.bean.ListenNewsConfigBean

/**
 * 应用基础配置：听新闻的频道（由承载听新闻的页面设置）
 */
class AppBaseConfigUtils private constructor() {
    var listenNewsConfig: List<ListenNewsConfigBean>? = null

    companion object {
        private val instance = AppBaseConfigUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
