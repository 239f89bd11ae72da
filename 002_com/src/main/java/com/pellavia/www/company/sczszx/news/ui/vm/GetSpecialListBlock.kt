/*
 * Fetches one page of the special list for a channel, sending the channel id under the categoryId
 * key.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

class GetSpecialListBlock(private val page: Int, private val channelId: Int, private val model: NewsViewModel) {
    suspend operator fun invoke() = model.mApi.getSpecialList(
            mutableMapOf("page" to "$page", "categoryId" to "$channelId")).data!!
}
