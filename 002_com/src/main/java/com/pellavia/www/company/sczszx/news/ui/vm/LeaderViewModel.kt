/*
 * Loads leaders, one leader's profile and that leader's news, each into its own StateLiveData.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.base.BaseNewsViewModel
import com.pellavia.www.company.sczszx.news.entity.LeaderDetailsEntity
import com.pellavia.www.company.sczszx.news.entity.LeaderEntity

/**
 * 领导：列表、资料与简历、新闻
 */
class LeaderViewModel : BaseNewsViewModel() {

    val getLeaderListLiveData = StateLiveData<List<LeaderEntity>>()
    val getPersonInfoLiveData = StateLiveData<LeaderDetailsEntity>()
    val getLeaderNewsLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * The page and a fixed page size of 10 are sent as strings. data!! throws NullPointerException
     * inside the request block when the response carries no data.
     */
    fun getLeaderList(page: Int) = launchUIPage(page, getLeaderListLiveData) {
        mApi.getLeaderList(mutableMapOf("page" to "$page", "pageSize" to "10")).data!!
    }

    fun getPersonInfo(id: Int) = launchUI(getPersonInfoLiveData) { mApi.getPersonInfo(id).data!! }

    /**
     * Works like the leader list, with leaderId added for the chosen leader.
     */
    fun getLeaderNews(page: Int, id: Int) = launchUIPage(page, getLeaderNewsLiveData) {
        mApi.getLeaderNews(mutableMapOf("page" to "$page", "pageSize" to "10", "leaderId" to "$id")).data!!
    }
}
