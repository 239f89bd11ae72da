package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.entity.NewsEntity
import unnamed.CommonUtils

/**
 * 获取新闻列表
 */
suspend fun NewsViewModel.getNewsList(
    page: Int,
    type: Int,
    channelId: Int,
    modelId: String,
    subId: Int?
): List<NewsEntity> {

    val map = mutableMapOf(
        "page" to page.toString(),
        "type" to type.toString(),
        "categoryId" to channelId.toString(),
        "modelid" to modelId
    )
    // subId is sent only when present, so null never goes out as the text "null".
    if (CommonUtils.isNotNull(subId)) {
        map["subId"] = subId.toString()
    }
    return mApi.getNewsList(map).data!!
}
