package com.pellavia.www.company.sczszx.media.entity

/**
 * 电子报的一期：报名与日期，各版的目录
 */
class PaperEntity(val title: String? = null, val catalog: List<PaperCatalogSection>? = null)
