/*
 * Posts a comment on a content item, merging the ids and text with the user's current location
 * from UserManager, and returns the whole response without unwrapping it.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.manager.UserManager

class SendCommentBlock(private val channelId: Int, private val id: Int, private val content: String,
                       private val parentId: Int, private val model: NewsViewModel) {
    suspend operator fun invoke(): BaseResponse<Any> {
        val map = mutableMapOf("channelId" to "$channelId",
                "contentid" to "$id", "content" to content, "parentId" to "$parentId")
        // Location is read when the block runs, and a null addrStr is sent as an empty userCity.
        UserManager.location.run {
            map["longitude"] = "$longitude"
            map["latitude"] = "$latitude"
            map["userCity"] = addrStr ?: ""
        }
        return model.mApi.sendComment(map)
    }
}
