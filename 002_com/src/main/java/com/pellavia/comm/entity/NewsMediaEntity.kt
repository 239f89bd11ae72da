package com.pellavia.comm.entity

/**
 * 新闻列表中横排或宫格的入口：type 同 NewsEntity.type
 */
class NewsMediaEntity(
    val id: Int? = null,
    val title: String? = null,
    val icon: String? = null,
    val type: Int? = null,
    val url: String? = null
)
