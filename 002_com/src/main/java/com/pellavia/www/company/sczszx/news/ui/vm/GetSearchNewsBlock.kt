/*
 * Searches news by keyword and type, asks for ten items per page, and returns the response data,
 * which must be non-null.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

class GetSearchNewsBlock(private val keyword: String, private val type: Int, private val page: Int, private val model: NewsViewModel) {
    suspend operator fun invoke() = model.mApi.getSearchNews(
            mutableMapOf("keyword" to keyword, "type" to "$type", "page" to "$page", "pageSize" to "10")).data!!
}
