package com.pellavia.www.company.sczszx.media.entity

/**
 * 电子报目录的一版：版名与其中的文章
 */
class PaperCatalogSection(val news_name: String? = null, val newstitle: List<NewsTitle>? = null)
