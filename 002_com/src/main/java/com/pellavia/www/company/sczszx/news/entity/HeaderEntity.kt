/*
 * Describes one subscribable site and its QR-code image. isding is a var so that screens can
 * update it after a subscribe call succeeds.
 */
package com.pellavia.www.company.sczszx.news.entity

import com.pellavia.comm.entity.JsonParcelable
import com.pellavia.comm.entity.jsonCreator

/**
 * 党报号：isding 为 1 时已订阅
 */
class HeaderEntity(
    val siteid: Int? = null,
    val title: String? = null,
    val icon: String? = null,
    val content: String? = null,
    val qrcode: String? = null,
    var isding: Int? = null
) : JsonParcelable() {
    companion object {
        /**
         * Android's Parcelable lookup needs CREATOR to be a static field.
         */
        @JvmField
        val CREATOR = jsonCreator<HeaderEntity>()
    }
}
