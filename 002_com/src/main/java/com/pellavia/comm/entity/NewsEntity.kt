package com.pellavia.comm.entity

/**
 * 新闻
 */
class NewsEntity(val contentid: Int? = null, val title: String? = null)
