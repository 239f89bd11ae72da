/*
 * Builds a query for one ten-item page of records and fetches it through the view model's API,
 * returning the unwrapped response data.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.entity.NewsEntity

class GetRecordNewsBlock(private val type: Int, private val page: Int, private val model:NewsViewModel) {

    suspend operator fun invoke(): List<NewsEntity> {
        val map = mutableMapOf("type" to "$type", "page" to "$page", "pageSize" to "10")
        // Type 3 goes to the topic record endpoint, and every other type goes to the news record
        // endpoint.
        return if (type == 3) {
            model.mApi.getTopicRecord(map).data!!
        } else {
            model.mApi.getNewsRecord(map).data!!
        }
    }
}
