/*
 * Retrofit interface for the common server calls; every call is a suspend function that returns
 * BaseResponse. Services are meant to be created through HttpClient.create, which turns any
 * response whose code is not 200 into a thrown ApiException and sends the login token as a header.
 * User ids still travel as explicit uid fields. Form posts are url-encoded with @Field, and reads
 * pass @Query parameters.
 */
package com.pellavia.comm.http

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.VolunteerUserEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import com.pellavia.comm.entity.UserEntity
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The config calls return a raw JsonObject, so callers store it or parse it themselves;
 * AppConfigManager, for example, saves its string form.
 */
interface CommApi {

    /**
     * 系统配置：页面名称 -> 地址
     */
    @GET("api/config/system")
    suspend fun getSystemConfig(): BaseResponse<JsonObject>

    /**
     * 应用配置（举报理由等）
     */
    @GET("api/config/app")
    suspend fun getAppConfig(): BaseResponse<JsonObject>

    /**
     * 举报：content 为理由，commentId 不空时举报的是评论
     */
    @FormUrlEncoded
    @POST("api/report")
    suspend fun postReport(
        @Field("content") content: String,
        @Field("targetId") targetId: String,
        @Field("commentId") commentId: String,
        @Field("uid") uid: String,
        @Field("type") type: Int
    ): BaseResponse<JsonElement>

    /**
     * 点赞，返回点赞数
     */
    @FormUrlEncoded
    @POST("api/digg")
    suspend fun postDigg(@Field("targetId") targetId: String, @Field("uid") uid: String): BaseResponse<Int>

    /**
     * 收藏（collect 为 true）或取消收藏，返回是否已收藏
     */
    @FormUrlEncoded
    @POST("api/collect")
    suspend fun postCollect(
        @Field("targetId") targetId: String,
        @Field("type") type: Int,
        @Field("collect") collect: Boolean,
        @Field("uid") uid: String
    ): BaseResponse<Boolean>

    /**
     * Read-only check of the collect state for targetId and type. A caller that passes
     * UserManager.uid sends an empty string when no user info is stored.
     */
    @GET("api/collect/is")
    suspend fun isCollect(
        @Query("targetId") targetId: String,
        @Query("type") type: Int,
        @Query("uid") uid: String
    ): BaseResponse<Boolean>

    /**
     * Sends username and password as form fields. On success the volunteer profile is in data; any
     * other code throws ApiException through the HttpClient converter.
     */
    @FormUrlEncoded
    @POST("api/volunteer/login")
    suspend fun volunteerLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): BaseResponse<VolunteerUserEntity>

    /**
     * 网页提交的数据
     */
    @FormUrlEncoded
    @POST("api/upload/vdata")
    suspend fun uploadVData(@Field("data") data: String, @Field("uid") uid: String): BaseResponse<JsonElement>

    /**
     * 积分：用户对内容完成了某种行为（type）
     */
    @FormUrlEncoded
    @POST("api/integral/go")
    suspend fun integralGo(
        @Field("targetId") targetId: String,
        @Field("type") type: Int,
        @Field("uid") uid: String
    ): BaseResponse<Int>

    /**
     * 行为事件（评论等）
     */
    @FormUrlEncoded
    @POST("api/event")
    suspend fun postEvent(
        @Field("event") event: String,
        @Field("targetId") targetId: String,
        @Field("content") content: String
    ): BaseResponse<JsonElement>


    /**
     * 登录用户的资料
     */
    @GET("api/user/info")
    suspend fun getUserInfo(): BaseResponse<UserEntity>

    /**
     * 同步订阅的栏目
     */
    @FormUrlEncoded
    @POST("api/news/columns/user")
    suspend fun updateColumns(@Field("modelid") modelId: String, @Field("columns") columns: String, @Field("uid") uid: String): BaseResponse<Any>
}
