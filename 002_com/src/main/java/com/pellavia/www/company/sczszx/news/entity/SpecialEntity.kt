/*
 * Carries the data for one topic page. SpecialClassify pairs a category id with its display name,
 * and all fields of both classes default to null, so any subset of them can be built.
 */
package com.pellavia.www.company.sczszx.news.entity

import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.ShareEntity

/**
 * 专题：头图、摘要、分类（classfiyList）和当前页的新闻
 */
class SpecialEntity(
    val topicId: Int? = null,
    val title: String? = null,
    val topicImageUrl: String? = null,
    val summary: String? = null,
    val classfiyList: List<SpecialClassify>? = null,
    val list: List<NewsEntity>? = null,
    val shareEntity: ShareEntity? = null,
    val diggEntity: DiggEntity? = null
)

class SpecialClassify(val id: Int? = null, val name: String? = null)
