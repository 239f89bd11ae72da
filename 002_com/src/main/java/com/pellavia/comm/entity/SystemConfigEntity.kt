package com.pellavia.comm.entity

/**
 * 系统配置中的页面地址
 */
class SystemConfigEntity(val privacyPolicy: String?, val userAgreement: String?)
