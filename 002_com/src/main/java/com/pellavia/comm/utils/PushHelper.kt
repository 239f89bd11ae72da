package com.pellavia.comm.utils

import com.blankj.utilcode.util.GsonUtils

/**
 * Malformed JSON yields null instead of throwing; type may still be null when targetId is present.
 */
object PushHelper {

    /**
     * 通知附带的 JSON 中的推送内容；不是 JSON 或没有内容 id 时为 null
     */
    fun getPushData(extras: String): PushEntity? =
        runCatching { GsonUtils.fromJson(extras, PushEntity::class.java) }.getOrNull()?.takeIf { it.targetId != null }
}
