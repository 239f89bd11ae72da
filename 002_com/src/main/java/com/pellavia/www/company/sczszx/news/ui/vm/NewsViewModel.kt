package com.pellavia.www.company.sczszx.news.ui.vm

import android.text.TextUtils
import com.baidu.location.BDLocation
import com.pellavia.comm.UserManager
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.base.BaseNewsViewModel
import com.pellavia.www.company.sczszx.news.entity.AtlasEntity
import com.pellavia.www.company.sczszx.news.entity.NewsDetailsEntity
import com.pellavia.www.company.sczszx.news.entity.SpecialEntity

/**
 * 该类是资讯相关接口
 */
class NewsViewModel : BaseNewsViewModel() {


    /**
     * 定位信息
     */
    val locationLiveData = StateLiveData<BDLocation>()

    /**
     * 资讯列表（栏目）
     */
    val getNewsListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 资讯列表（专题）
     */
    val getSpecialListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 24小时列表
     */
    val getHours24ListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 专题详情
     */
    val getSpecialDetailsLiveData = StateLiveData<SpecialEntity>()

    /**
     * 新闻详情
     */
    val getNewsDetailsLiveData = StateLiveData<NewsDetailsEntity>()

    /**
     * 发表评论
     */
    val sendCommentLiveData = StateLiveData<BaseResponse<Any>>()

    /**
     * 搜索结果
     */
    val getSearchListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 热门关键字
     */
    val getSearchHotsLiveData = StateLiveData<List<String>>()

    /**
     * 图集
     */
    val getAtlasLiveData = StateLiveData<AtlasEntity>()

    /**
     * 浏览记录
     */
    val getRecordListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 清空浏览记录
     */
    val clearRecordLiveData = StateLiveData<BaseResponse<Any>>()

    /**
     * 收藏列表
     */
    val getCollectionListLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 清空收藏
     */
    val clearCollectionLiveData = StateLiveData<BaseResponse<Any>>()

    /**
     * 切换城市
     */
    val switchCityLiveData = StateLiveData<ColumnEntity>()

    /**
     * 城市列表
     */
    val getCityColumnListLiveData = StateLiveData<List<ColumnEntity>>()

    /**
     * Carries the city name resolved by setLocation(modelId).
     */
    val setLocationListLiveData = StateLiveData<String>()

    /**
     * Empty means no name has been resolved yet. This property is written only by
     * setLocation(columns).
     */
    var nowCityName: String = ""


    /**
     * 清空收藏
     */
    fun clearNewsCollection(type: Int) = launchUI(clearCollectionLiveData) { mApi.clearNewsCollection(type) }

    /**
     * 清空浏览记录
     */
    fun clearRecordNews(type: Int) = launchUI(clearRecordLiveData) { mApi.clearRecordNews(type) }

    /**
     * 获取图集
     *
     * @param id 资讯id
     */
    fun getAtlas(id: Int) = launchUI(getAtlasLiveData) { mApi.getAtlas(id).getData()!! }

    /**
     * 获取城市列表
     */
    fun getCityColumnList(modelId: String) = launchUI(getCityColumnListLiveData) { mApi.getCityColumnList(modelId).getData()!! }

    /**
     * 获取收藏列表
     *
     * @param page 当前页
     * @param type 资讯分类
     */
    fun getCollectionNews(page: Int, type: Int) = launchUIPage(page, getCollectionListLiveData) { mApi.getCollectionNews(page, type).getData()!! }

    /**
     * 获取24小时列表
     */
    fun getHours24List(page: Int = 1) = launchUIPage(page, getHours24ListLiveData) { mApi.getHours24List(page).getData()!! }

    /**
     * 获取新闻详情
     *
     * @param isVideo 是否视频
     * @param id      新闻id
     */
    fun getNewsDetails(isVideo: Boolean, id: Int) = launchUI(getNewsDetailsLiveData) { mApi.getNewsDetails(isVideo, id).getData()!! }

    /**
     * 获取资讯列表
     *
     * @param page      当前页
     * @param type      资讯分类
     * @param channelId 栏目id
     * @param modelId   模组id
     * @param subId     二级id
     */
    fun getNewsList(page: Int = 1, type: Int, channelId: Int, modelId: String, subId: Int? = null) = launchUIPage(page, getNewsListLiveData) {
        // subId defaults to null and is passed through unchanged. As with the other calls here, a
        // response with no data fails at !!.
        mApi.getNewsList(page, type, channelId, modelId, subId).getData()!!
    }

    /**
     * 获取浏览记录
     *
     * @param page 当前页
     * @param type 资讯分类
     */
    fun getRecordNews(page: Int, type: Int) = launchUIPage(page, getRecordListLiveData) { mApi.getRecordNews(page, type).getData()!! }

    /**
     * 获取热门关键字
     */
    fun getSearchHots() = launchUI(getSearchHotsLiveData) { mApi.getSearchHots().getData()!! }

    /**
     * 获取搜索结果
     *
     * @param page    当前页
     * @param keyword 搜索关键字
     * @param type    资讯分类
     */
    fun getSearchNews(page: Int, keyword: String, type: Int) = launchUIPage(page, getSearchListLiveData) { mApi.getSearchNews(page, keyword, type).getData()!! }

    /**
     * 获取专题详情
     *
     * @param page 当前页
     * @param id   专题id
     */
    fun getSpecialDetails(page: Int = 1, id: Int, subId: Int? = null) = launchUI(getSpecialDetailsLiveData) { mApi.getSpecialDetails(page, id, subId).getData()!! }

    /**
     * 获取资讯列表（专题）
     *
     * @param page      当前页
     * @param channelId 栏目id
     */
    fun getSpecialList(page: Int = 1, channelId: Int) = launchUIPage(page, getSpecialListLiveData) { mApi.getSpecialList(page, channelId).getData()!! }

    /**
     * 发表评论
     *
     * @param id        新闻id
     * @param channelId 栏目id
     * @param parentId  父评论id
     * @param content   评论内容
     */
    fun sendComment(id: Int, channelId: Int, parentId: Int, content: String) = launchUI(sendCommentLiveData,
        { mApi.sendComment(id, channelId, parentId, content) },
        { UserManager.saveCommentDraft(id, content) })

    /**
     * 切换城市
     */
    fun switchCity(modelId: String, column: ColumnEntity) = launchUI(switchCityLiveData) { UserManager.switchCity(modelId, column) }

    /**
     * Matches the located district against the city columns and stores the result in nowCityName.
     * If the district is empty, nowCityName is left as it was.
     */
    private fun setLocation(columns: List<ColumnEntity>) {
        val cityName = UserManager.getLocation().district
        if (!TextUtils.isEmpty(cityName)) {
            columns.forEach {
                // A column with a null channelName is compared as "", and any string contains "",
                // so such a column always counts as a match.
                if ((it.channelName?.contains(cityName)) == true || (cityName.contains(it.channelName ?: ""))) {
                    // Each column overwrites nowCityName, so its final value comes from the last
                    // column checked, not from the first match.
                    nowCityName = cityName
                } else {
                    nowCityName = ""
                }
            }
            // 栏目中没有匹配的区县时使用定位城市
            if (TextUtils.isEmpty(nowCityName)) {
                // City-level fallback. For example, if no column name relates to the district, the
                // located city name is used instead.
                nowCityName = UserManager.getLocation().city
            }
        }
    }

    /**
     * Fetches the city columns for modelId and posts the resolved name to setLocationListLiveData.
     */
    fun setLocation(modelId: String) = launchUI(setLocationListLiveData) {
        // getData()!! throws a NullPointerException inside the launched block when the response
        // has no data, so nowCityName is not updated in that case.
        setLocation(mApi.getCityColumnList(modelId).getData()!!)
        // The block's last expression is the posted value, so it must stay after the setLocation
        // call.
        nowCityName
    }

    /**
     * Overload that switches by city name. locationCity may be null, and UserManager.switchCity
     * receives it as is.
     */
    fun switchCity(modelId: String, locationCity: String?) = launchUI(switchCityLiveData) { UserManager.switchCity(modelId, locationCity) }
}
