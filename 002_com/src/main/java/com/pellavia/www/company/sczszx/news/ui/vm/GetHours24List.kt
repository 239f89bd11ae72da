package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

/**
 * 获取 24小时新闻
 */
suspend fun NewsViewModel.getHours24List(page: Int): List<NewsEntity> {
    val params = mutableMapOf("page" to page.toString(), "pageSize" to "10")
    // Throws when the response has no data.
    return mApi.getHours24List(params).data!!
}
