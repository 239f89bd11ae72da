/*
 * Fetches one page of a topic's details by id, with an optional sub id that narrows the request.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.www.company.sczszx.news.entity.SpecialEntity
import com.pellavia.comm.isNotNull

class GetSpecialDetailsBlock(private val page: Int, private val id: Int, private val subId: Int?, private val model: NewsViewModel) {
    suspend operator fun invoke(): SpecialEntity {
        val map = mutableMapOf("page" to "$page", "topicId" to "$id")
        // The classfiyId key is added only when subId is non-null, so a null subId sends just page
        // and topicId.
        if (subId.isNotNull()) {
            map["classfiyId"] = "$subId"
        }
        return model.mApi.getSpecialDetails(map).data!!
    }
}
