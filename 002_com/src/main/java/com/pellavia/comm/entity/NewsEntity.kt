/*
 * News item that is passed between pages as JSON inside a Parcel. Every field is nullable with a
 * null default, so Gson can leave any of them unset. The nested share and digg objects travel
 * inside the same JSON string.
 */
package com.pellavia.comm.entity

import com.pellavia.comm.utils.ShareEntity

/**
 * 新闻：type 为内容类型（见 NewsNavigator），viewType 为列表中的样式（见 NewsListAdapter）
 */
data class NewsEntity(
    val contentid: Int? = null,
    val title: String? = null,
    val type: Int? = null,
    val viewType: Int? = null,
    val channelId: Int? = null,
    val url: String? = null,
    val titlePics: List<String>? = null,
    val tips: List<String>? = null,
    val tagTitle: List<String>? = null,
    val verifyTime: String? = null,
    val videoTime: String? = null,
    val videoUrl: String? = null,
    val commentNum: Int? = null,
    val imageList: List<String>? = null,
    val allmedia: List<NewsMediaEntity>? = null,
    val shareEntity: ShareEntity? = null,
    val diggEntity: DiggEntity? = null
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = jsonCreator<NewsEntity>()
    }
}
