package com.pellavia.comm.entity.config

/**
 * 应用配置
 */
class AppConfigEntity(val report: ReportReasons? = null)
