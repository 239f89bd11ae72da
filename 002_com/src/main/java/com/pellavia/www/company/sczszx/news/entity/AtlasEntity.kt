/*
 * Models a photo gallery for display: its ids, title, comment count, the ordered images (each a
 * URL with its caption), and share and digg data. Every field defaults to null.
 */
package com.pellavia.www.company.sczszx.news.entity

import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.utils.ShareEntity

/**
 * 图集：每张图片及其说明
 */
class AtlasEntity(
    val contentid: Int? = null,
    val channelId: Int? = null,
    val title: String? = null,
    val commentNum: Int? = null,
    val images: List<AtlasImage>? = null,
    val shareEntity: ShareEntity? = null,
    val diggEntity: DiggEntity? = null
)

class AtlasImage(val url: String? = null, val content: String? = null)
