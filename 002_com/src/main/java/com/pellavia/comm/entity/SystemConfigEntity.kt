package com.pellavia.comm.entity

/**
 * 系统配置中的页面地址：隐私政策、用户协议，我的页面的活动中心、会员商城、金币任务与广告服务
 */
class SystemConfigEntity(
    val privacyPolicy: String?,
    val userAgreement: String?,
    val activity: String? = null,
    val shopUrl: String? = null,
    val goldUrl: String? = null,
    val advurl: String? = null
)
