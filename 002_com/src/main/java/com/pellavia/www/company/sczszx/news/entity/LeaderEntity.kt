package com.pellavia.www.company.sczszx.news.entity

import com.pellavia.comm.entity.NewsEntity

/**
 * 领导：列表的一行，带最近的新闻
 */
class LeaderEntity(
    val id: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val current_job: String? = null,
    val newList: List<NewsEntity>? = null
)
