package com.pellavia.www.company.sczszx.media.entity

/**
 * 媒体列表的一项（url 为其网页），或一个广播频道（isSelect 为选中的频道）
 */
class MediaListEntity(
    val id: Int = 0,
    val name: String? = null,
    val logo: String? = null,
    val url: String? = null,
    var isSelect: Boolean = false
)
