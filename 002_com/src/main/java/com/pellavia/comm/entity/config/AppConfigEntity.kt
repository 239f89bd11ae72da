package com.pellavia.comm.entity.config

/**
 * 应用配置：is_image_code 获取验证码前需填图形验证码，is_mine_code 我的页面显示识别码，
 * news_top_icon 为 true 时内容页标题栏显示图片 news_top_icon_name，is_read_mode 为 true 时读过的新闻标题变灰
 */
class AppConfigEntity(
    val report: ReportReasons? = null,
    val is_image_code: Boolean? = null,
    val is_mine_code: Boolean? = null,
    val news_top_icon: Boolean? = null,
    val news_top_icon_name: String? = null,
    val is_read_mode: Boolean? = null
)
