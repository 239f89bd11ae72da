package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.entity.BaseResponse

/**
 * 清除新闻浏览记录
 */
suspend fun NewsViewModel.clearRecordNews(type: Int): BaseResponse<Any> {
    // Type 3 goes to the topic endpoint and every other type to the news endpoint, and the same
    // type value is passed on either way.
    return if (type == 3) mApi.clearTopicRecord(type) else mApi.clearNewsRecord(type)
}
