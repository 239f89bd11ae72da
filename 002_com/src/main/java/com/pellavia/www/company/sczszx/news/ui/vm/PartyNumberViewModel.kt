/*
 * Fetches and changes the current user's header subscriptions through mApi, posting each result to
 * its own StateLiveData so that screens observe outcomes rather than receive return values. Paged
 * lists go through launchUIPage with the caller's page number and a fixed page size of 10. Single
 * requests go through launchUI. Each request that names a user reads UserManager.uid when its
 * block runs, not when the view model is created.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import android.text.TextUtils

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.base.BaseNewsViewModel
import com.pellavia.www.company.sczszx.news.entity.HeaderEntity

import com.pellavia.comm.manager.UserManager

class PartyNumberViewModel : BaseNewsViewModel() {

    val getMyHeaderListLiveData = StateLiveData<List<HeaderEntity>>()
    val getSearchHeaderListLiveData = StateLiveData<List<HeaderEntity>>()
    val getHeaderListLiveData = StateLiveData<List<HeaderEntity>>()
    val addHeaderLiveData = StateLiveData<BaseResponse<Any>>()
    val disHeaderLiveData = StateLiveData<BaseResponse<Any>>()
    val getHeaderNewsLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * The header id is sent as ddhId; only the unwrapped data list reaches getHeaderNewsLiveData.
     */
    fun getHeaderNews(page: Int, id: Int) {
        launchUIPage(page, block = {
            mApi.getHeaderNews(
                map = mutableMapOf(
                    "page" to "$page",
                    "pageSize" to "10",
                    "ddhId" to "$id"
                )
            ).data!!
        }, liveData = getHeaderNewsLiveData)
    }

    /**
     * Sends the id as dingid and publishes the whole BaseResponse rather than its data, so
     * observers can inspect the server's reply.
     */
    fun addHeader(id: Int) {
        launchUI(block = {
            mApi.addHeader(
                map = mutableMapOf(
                    "uid" to "${UserManager.uid}",
                    "dingid" to "$id"
                )
            )
        }, liveData = addHeaderLiveData)
    }

    /**
     * Builds the same map as addHeader but posts to its own live data, so observers can tell a
     * removal result from an add result.
     */
    fun disHeader(id: Int) {
        launchUI(block = {
            mApi.disHeader(
                map = mutableMapOf(
                    "uid" to "${UserManager.uid}",
                    "dingid" to "$id"
                )
            )
        }, liveData = disHeaderLiveData)
    }

    /**
     * Not paged, so the whole list is delivered in one result.
     */
    fun getHeaderList() {
        launchUI(block = {
            mApi.getHeaderChannel(
                map = mutableMapOf(
                    "uid" to "${UserManager.uid}"
                )
            ).data!!
        }, liveData = getHeaderListLiveData)
    }

    fun getMyHeaderList(page: Int) {
        launchUIPage(page, block = {
            mApi.getMyHeader(
                map = mutableMapOf(
                    "uid" to "${UserManager.uid}",
                    "page" to "$page",
                    "pageSize" to "10"
                )
            ).data!!
        }, liveData = getMyHeaderListLiveData)
    }

    fun getSearchHeaderList(page: Int, search: String) {
        launchUIPage(page, block = {
            mApi.searchHeader(
                map = mutableMapOf(
                    "uid" to "${UserManager.uid}",
                    "page" to "$page",
                    "pageSize" to "10"
                ).apply {
                    // the keyword is only sent when a search text was entered
                    if (!TextUtils.isEmpty(search)) {
                        // A string of only spaces is not empty to TextUtils.isEmpty, so it is
                        // still sent as the keyword.
                        this["keyword"] = search
                    }
                }
            ).data!!
        }, liveData = getSearchHeaderListLiveData)
    }
}
