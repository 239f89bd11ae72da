package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

/**
 * 获取我的收藏
 */
suspend fun NewsViewModel.getCollectionNews(type: Int, page: Int): List<NewsEntity> {
    // Page size is fixed at 10, so a page with fewer than 10 items marks the end.
    val params = mutableMapOf("type" to type.toString(), "page" to page.toString(), "pageSize" to "10")
    return mApi.getCollectionNews(params).data!!
}
