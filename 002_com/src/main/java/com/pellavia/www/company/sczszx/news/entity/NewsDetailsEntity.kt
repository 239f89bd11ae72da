package com.pellavia.www.company.sczszx.news.entity

import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.utils.ShareEntity

/**
 * 新闻或视频详情
 */
class NewsDetailsEntity(
    val contentid: Int? = null,
    val channelId: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val videoUrl: String? = null,
    val verifyTime: String? = null,
    val commentNum: Int? = null,
    val shareEntity: ShareEntity? = null,
    val diggEntity: DiggEntity? = null
)
