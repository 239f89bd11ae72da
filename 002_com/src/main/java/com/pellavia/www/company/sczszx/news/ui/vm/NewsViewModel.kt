/*
 * Serves news, column, city, search, comment, favourites and history requests to the UI, with one
 * StateLiveData per request. Each public request method passes launchUI or launchUIPage the
 * StateLiveData to update and a block that returns the data, mostly from mApi. The column and city
 * methods first sync server columns into AppDatabase.db.columnDao, tagging them with modelId and a
 * group number, and then read the result back from the database. setLocation(columns) shares
 * nowCityName with callers, so it holds the last resolved location name.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import android.text.TextUtils
import com.baidu.location.BDLocation
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.ChannelUtils
import com.pellavia.comm.utils.CommonUtils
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
     * Target of setLocation(modelId); its value is a single name string, not a list.
     */
    val setLocationListLiveData = StateLiveData<String>()

    /**
     * Written only by setLocation(columns); it keeps its old value when the located district is
     * empty, and starts as an empty string.
     */
    var nowCityName: String = ""


    /**
     * 清空收藏
     */
    fun clearNewsCollection(type: Int) = launchUI(clearCollectionLiveData) { mApi.clearNewsCollection(type) }

    /**
     * 清空浏览记录
     */
    fun clearRecordNews(type: Int) = launchUI(clearRecordLiveData) {
        // Type 3 goes to the topic-record endpoint and every other type to the news-record
        // endpoint; both still receive the type.
        if (type == 3) mApi.clearTopicRecord(type) else mApi.clearNewsRecord(type)
    }

    /**
     * 获取图集
     *
     * @param id 资讯id
     */
    fun getAtlas(id: Int) = launchUI(getAtlasLiveData) { mApi.getAtlas(id).data!! }

    /**
     * 获取城市列表：服务器的城市栏目存入数据库（第 2 组），选中城市模板栏目所在的城市
     */
    fun getCityColumnList(modelId: String) = launchUI(getCityColumnListLiveData) {
        // Every step below runs inside the launchUI block, and the block's last expression becomes
        // the posted value.
        val columnDao = AppDatabase.db.columnDao
        // Group 2 is cleared before inserting, so city columns from an earlier sync do not remain
        // next to the new ones.
        columnDao.deleteAll(2)
        // Each server column is tagged with modelId and group 2 so the query on the next line
        // finds it; a null data field throws here.
        columnDao.insertAll(mApi.getCityColumnList(modelId).data!!.onEach { it.modelId = modelId; it.columnGroup = 2 })
        // The list is read back from the database instead of reusing the server list, then copied
        // to a mutable list so selection flags can be set.
        val columnList = columnDao.getAllByModelAndGroup(modelId, 2)!!.toMutableList()
        // Updates nowCityName from these city columns before the list is returned.
        setLocation(columnList)
        val cityTemplate = columnDao.getByTypeAndGroupAndModel(modelId, 5, intArrayOf(1))
        columnList.forEach {
            // The selection comes from the stored template column, not from nowCityName: every
            // column whose channelId equals the template's is marked, and the rest are cleared.
            it.isSelected = cityTemplate?.channelId == it.channelId
        }
        // The value returned by ChannelUtils.getSortAndInitialList, built from the flagged list,
        // is what getCityColumnListLiveData receives.
        ChannelUtils.getSortAndInitialList(columnList)
    }

    /**
     * 获取收藏列表
     *
     * @param page 当前页
     * @param type 资讯分类
     */
    fun getCollectionNews(page: Int, type: Int) = launchUIPage(page, getCollectionListLiveData) {
        // All query values are sent as strings, and the page size is fixed at 10.
        val params = mutableMapOf("type" to type.toString(), "page" to page.toString(), "pageSize" to "10")
        mApi.getCollectionNews(params).data!!
    }

    /**
     * 获取24小时列表
     */
    fun getHours24List(page: Int = 1) = launchUIPage(page, getHours24ListLiveData) {
        // Same fixed page size of 10 as the favourites list; this list takes no type or channel.
        val params = mutableMapOf("page" to page.toString(), "pageSize" to "10")
        mApi.getHours24List(params).data!!
    }

    /**
     * 获取新闻详情
     *
     * @param isVideo 是否视频
     * @param id      新闻id
     */
    fun getNewsDetails(isVideo: Boolean, id: Int) = launchUI(getNewsDetailsLiveData) {
        (if (isVideo) mApi.getVideoDetails(id) else mApi.getNewsDetails(id)).data!!
    }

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
        // The channel is sent under "categoryId" and the model under lowercase "modelid"; unlike
        // the other lists, no pageSize is added.
        val map = mutableMapOf(
            "page" to page.toString(),
            "type" to type.toString(),
            "categoryId" to channelId.toString(),
            "modelid" to modelId
        )
        // subId is sent only when CommonUtils.isNotNull accepts it, so the default null omits the
        // key.
        if (CommonUtils.isNotNull(subId)) {
            map["subId"] = subId.toString()
        }
        mApi.getNewsList(map).data!!
    }

    /**
     * 获取浏览记录
     *
     * @param page 当前页
     * @param type 资讯分类
     */
    fun getRecordNews(page: Int, type: Int) = launchUIPage(page, getRecordListLiveData) { GetRecordNewsBlock(type, page, this)() }

    /**
     * 获取热门关键字
     */
    fun getSearchHots() = launchUI(getSearchHotsLiveData) { mApi.getSearchHots().data!! }

    /**
     * 获取搜索结果
     *
     * @param page    当前页
     * @param keyword 搜索关键字
     * @param type    资讯分类
     */
    fun getSearchNews(page: Int, keyword: String, type: Int) = launchUIPage(page, getSearchListLiveData) { GetSearchNewsBlock(keyword, type, page, this)() }

    /**
     * 获取专题详情
     *
     * @param page 当前页
     * @param id   专题id
     */
    fun getSpecialDetails(page: Int = 1, id: Int, subId: Int? = null) = launchUI(getSpecialDetailsLiveData) { GetSpecialDetailsBlock(page, id, subId, this)() }

    /**
     * 获取资讯列表（专题）
     *
     * @param page      当前页
     * @param channelId 栏目id
     */
    fun getSpecialList(page: Int = 1, channelId: Int) = launchUIPage(page, getSpecialListLiveData) { GetSpecialListBlock(page, channelId, this)() }

    /**
     * 发表评论
     *
     * @param id        新闻id
     * @param channelId 栏目id
     * @param parentId  父评论id
     * @param content   评论内容
     */
    fun sendComment(id: Int, channelId: Int, parentId: Int, content: String) = launchUI(sendCommentLiveData,
        { SendCommentBlock(channelId, id, content, parentId, this)() },
        SendCommentCallback(id, content))

    /**
     * 切换城市
     */
    fun switchCity(modelId: String, column: ColumnEntity) = launchUI(switchCityLiveData) { UserManager.switchCity(modelId, column) }

    /**
     * Matches in either direction, with non-empty channel names only. For example, district "North
     * Bay District" matches a column named "North Bay", so nowCityName becomes the district. If no
     * column matches, nowCityName falls back to the located city. If the district is empty,
     * nowCityName is left unchanged.
     */
    fun setLocation(columns: List<ColumnEntity>) {
        val cityName = UserManager.location.district
        if (!TextUtils.isEmpty(cityName)) {
            nowCityName = if (columns.any {
                    !it.channelName.isNullOrEmpty() && (it.channelName!!.contains(cityName) || cityName.contains(it.channelName!!))
                }) cityName else ""
            // 栏目中没有匹配的区县时使用定位城市
            if (TextUtils.isEmpty(nowCityName)) {
                // The city is used as-is, so an empty city also leaves nowCityName empty.
                nowCityName = UserManager.location.city
            }
        }
    }

    /**
     * Reads the city columns for modelId and posts the resolved name to setLocationListLiveData.
     */
    fun setLocation(modelId: String) = launchUI(setLocationListLiveData) { SetLocationBlock(modelId, this)() }

    /**
     * Overload that passes UserManager the located city name, which may be null, instead of a
     * ColumnEntity.
     */
    fun switchCity(modelId: String, locationCity: String?) = launchUI(switchCityLiveData) { UserManager.switchCity(modelId, locationCity) }

    /**
     * 已订阅的栏目
     */
    val getColumnListLiveData = StateLiveData<List<ColumnEntity>>()

    /**
     * 轮播图
     */
    val getBannersLiveData = StateLiveData<List<NewsEntity>>()

    /**
     * 获取栏目：还没有订阅时把服务器的分类与栏目（第 1 组已订阅、第 2 组城市、第 3 组未订阅）存入数据库，返回已订阅的栏目
     */
    fun getColumnList(modelId: String) = launchUI(getColumnListLiveData) {
        val columnDao = AppDatabase.db.columnDao
        // Fetching happens only while the model has no group-1 columns in the database; once any
        // are stored, later calls read the database only.
        if (columnDao.getAllByModelAndGroup(modelId, 1).isNullOrEmpty()) {
            AppDatabase.db.subColumnDao.insertAll(mApi.getColumnCats(modelId).data!!)
            // Unlike the city list, these columns keep whatever columnGroup the server sent, so
            // the server decides which are group 1.
            columnDao.insertAll(mApi.getColumnList(modelId).data!!.onEach { it.modelId = modelId })
            // City columns are added as group 2 here without clearing old ones first, unlike
            // getCityColumnList.
            columnDao.insertAll(mApi.getCityColumnList(modelId).data!!.onEach { it.modelId = modelId; it.columnGroup = 2 })
        }
        // The returned list always comes from the database; if the server sent no group-1 columns,
        // the next call fetches again.
        columnDao.getAllByModelAndGroup(modelId, 1)!!
    }

    /**
     * 获取栏目的轮播图
     */
    fun getBanners(channelId: Int) = launchUI(getBannersLiveData) { mApi.getBanners(channelId).data!! }
}
