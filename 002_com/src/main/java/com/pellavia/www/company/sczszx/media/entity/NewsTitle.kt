package com.pellavia.www.company.sczszx.media.entity

/**
 * 电子报的一篇文章：paper_id 为所在的一期
 */
class NewsTitle(val news_title: String? = null, val contentid: Int? = null, val paper_id: Int? = null)
