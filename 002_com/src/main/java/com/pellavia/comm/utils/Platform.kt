/*
 * Share targets, with ordinals matching panel positions.
 */
package com.pellavia.comm.utils

/**
 * 分享平台，次序同分享面板
 */
enum class Platform {
    WECHAT, WECHAT_CIRCLE, QQ, SINA, QZONE, NONE;

    companion object {
        /**
         * An out-of-range index, e.g. -1 or 9, maps to NONE.
         */
        fun typeOf(index: Int): Platform = values().getOrElse(index) { NONE }
    }
}
