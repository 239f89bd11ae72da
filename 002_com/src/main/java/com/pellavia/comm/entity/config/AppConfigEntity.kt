package com.pellavia.comm.entity.config

/**
 * 应用配置：news_top_icon 为 true 时内容页标题栏显示图片 news_top_icon_name
 */
class AppConfigEntity(
    val report: ReportReasons? = null,
    val news_top_icon: Boolean? = null,
    val news_top_icon_name: String? = null
)
