package com.pellavia.www.company.sczszx.news.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.ColumnCatEntity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.entity.AtlasEntity
import com.pellavia.www.company.sczszx.news.entity.HeaderEntity
import com.pellavia.www.company.sczszx.news.entity.NewsDetailsEntity
import com.pellavia.www.company.sczszx.news.entity.SpecialEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NewsApi {

    /**
     * 模组的栏目（含城市栏目与城市模板栏目）
     */
    @GET("api/news/columns")
    suspend fun getColumnList(@Query("modelid") modelId: String): BaseResponse<List<ColumnEntity>>

    /**
     * 栏目分类
     */
    @GET("api/news/columns/cats")
    suspend fun getColumnCats(@Query("modelid") modelId: String): BaseResponse<List<ColumnCatEntity>>

    /**
     * 城市栏目
     */
    @GET("api/news/columns/city")
    suspend fun getCityColumnList(@Query("modelid") modelId: String): BaseResponse<List<ColumnEntity>>

    /**
     * 栏目的轮播图
     */
    @GET("api/news/banners")
    suspend fun getBanners(@Query("categoryId") channelId: Int): BaseResponse<List<NewsEntity>>

    /**
     * 栏目的新闻：page, pageSize, type, categoryId, modelid, subId
     */
    @GET("api/news/list")
    suspend fun getNewsList(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @GET("api/news/hours24")
    suspend fun getHours24List(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @GET("api/news/details")
    suspend fun getNewsDetails(@Query("contentid") id: Int): BaseResponse<NewsDetailsEntity>

    @GET("api/news/video/details")
    suspend fun getVideoDetails(@Query("contentid") id: Int): BaseResponse<NewsDetailsEntity>

    @GET("api/news/atlas")
    suspend fun getAtlas(@Query("contentid") id: Int): BaseResponse<AtlasEntity>

    /**
     * 专题列表：page, categoryId
     */
    @GET("api/news/special/list")
    suspend fun getSpecialList(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * 专题详情：page, topicId, classfiyId
     */
    @GET("api/news/special")
    suspend fun getSpecialDetails(@QueryMap map: MutableMap<String, String>): BaseResponse<SpecialEntity>

    /**
     * 评论：channelId, contentid, content, parentId, longitude, latitude, userCity
     */
    @FormUrlEncoded
    @POST("api/news/comment")
    suspend fun sendComment(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    @GET("api/news/search/hots")
    suspend fun getSearchHots(): BaseResponse<List<String>>

    /**
     * 搜索：keyword, type, page, pageSize
     */
    @GET("api/news/search")
    suspend fun getSearchNews(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    /**
     * 收藏：type, page, pageSize
     */
    @GET("api/news/collection")
    suspend fun getCollectionNews(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @FormUrlEncoded
    @POST("api/news/collection/clear")
    suspend fun clearNewsCollection(@Field("type") type: Int): BaseResponse<Any>

    /**
     * 浏览记录：type, page, pageSize
     */
    @GET("api/news/record")
    suspend fun getNewsRecord(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @GET("api/news/record/topic")
    suspend fun getTopicRecord(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @FormUrlEncoded
    @POST("api/news/record/clear")
    suspend fun clearNewsRecord(@Field("type") type: Int): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/news/record/topic/clear")
    suspend fun clearTopicRecord(@Field("type") type: Int): BaseResponse<Any>

    /**
     * 党报号的新闻：page, pageSize, ddhId
     */
    @GET("api/news/header/news")
    suspend fun getHeaderNews(@QueryMap map: MutableMap<String, String>): BaseResponse<List<NewsEntity>>

    @FormUrlEncoded
    @POST("api/news/header/add")
    suspend fun addHeader(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/news/header/remove")
    suspend fun disHeader(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    @GET("api/news/header/channel")
    suspend fun getHeaderChannel(@QueryMap map: MutableMap<String, String>): BaseResponse<List<HeaderEntity>>

    @GET("api/news/header/mine")
    suspend fun getMyHeader(@QueryMap map: MutableMap<String, String>): BaseResponse<List<HeaderEntity>>

    @GET("api/news/header/search")
    suspend fun searchHeader(@QueryMap map: MutableMap<String, String>): BaseResponse<List<HeaderEntity>>
}
