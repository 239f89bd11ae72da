package com.pellavia.comm.utils

import java.io.Serializable

/**
 * 推送的内容：内容类型与 id（通知附带的 JSON），冷启动时随启动页的 DATA 传递
 */
class PushEntity(val type: String? = null, val targetId: String? = null) : Serializable
