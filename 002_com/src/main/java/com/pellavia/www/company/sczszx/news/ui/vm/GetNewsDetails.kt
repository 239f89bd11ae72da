package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.www.company.sczszx.news.entity.NewsDetailsEntity

/**
 * 获取新闻详情
 */
suspend fun NewsViewModel.getNewsDetails(isVideo: Boolean, id: Int): NewsDetailsEntity {
    // Both endpoints return the same details type, and it throws when data is null.
    return (if (isVideo) mApi.getVideoDetails(id) else mApi.getNewsDetails(id)).data!!
}
