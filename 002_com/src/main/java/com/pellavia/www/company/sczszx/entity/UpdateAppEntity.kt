package com.pellavia.www.company.sczszx.entity

/**
 * 最新版本：versionCode 大于本机版本时提示升级，isForce 为强制升级
 */
class UpdateAppEntity(
    val versionCode: Int,
    val versionName: String?,
    val content: String?,
    val isForce: Boolean,
    val url: String?
)
