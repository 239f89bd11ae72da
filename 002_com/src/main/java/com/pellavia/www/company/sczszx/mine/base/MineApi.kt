/*
 * Declares the Retrofit endpoints for the user area: SMS and image codes, phone and third-party
 * login, phone binding, profile update, feedback, news tips, points, messages, the latest activity
 * and the street code. Every function is a suspend call that returns a BaseResponse, so callers
 * must run it from a coroutine. Form endpoints send the given map or field as url-encoded pairs,
 * while updateUserInfo and publishNews send a MultipartBody that the caller builds. The companion
 * builds the image-code URL on HttpClient.baseUrl, and the login screen loads that URL into an
 * image view.
 */
package com.pellavia.www.company.sczszx.mine.base

import com.google.gson.JsonArray
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.StreetEntity
import com.pellavia.comm.http.HttpClient
import com.pellavia.www.company.sczszx.mine.entity.NewActivityEntity
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 我的：登录、用户资料、消息等接口
 */
interface MineApi {

    /**
     * 绑定手机号的短信验证码：phone，verCode 图形验证码
     */
    @FormUrlEncoded
    @POST("api/user/bindPhoneCode")
    suspend fun getBindPhoneCode(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    /**
     * 绑定手机号：phone、code
     */
    @FormUrlEncoded
    @POST("api/user/phone")
    suspend fun updateUserPhone(@FieldMap map: Map<String, String>): BaseResponse<Any>

    /**
     * 登录的短信验证码：username，verCode 图形验证码
     */
    @FormUrlEncoded
    @POST("api/user/code")
    suspend fun getCode(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    /**
     * 手机号登录：username、password（短信验证码）
     */
    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(@FieldMap map: Map<String, String>): BaseResponse<LoginEntity>

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("api/user/authLogin")
    suspend fun authLogin(@FieldMap map: MutableMap<String, String>): BaseResponse<LoginEntity>

    @POST("api/user/update")
    suspend fun updateUserInfo(@Body body: MultipartBody): BaseResponse<String>

    /**
     * Sends the map's entries as form fields; the response data is untyped.
     */
    @FormUrlEncoded
    @POST("api/user/feedback")
    suspend fun addUserFeedback(@FieldMap map: MutableMap<String, String>): BaseResponse<Any>

    /**
     * 爆料：图片或视频
     */
    @POST("api/news/publish")
    suspend fun publishNews(@Body body: MultipartBody): BaseResponse<Any>

    /**
     * Returns the user's points as an Int in data.
     */
    @GET("api/user/integral")
    suspend fun getIntegral(): BaseResponse<Int>

    /**
     * 未读消息数
     */
    @GET("api/user/messageCount")
    suspend fun getMessageCount(): BaseResponse<Int>

    /**
     * 消息：type 1 推送，2 我的评论，3 回复我的，4 系统消息
     */
    @GET("api/user/messages")
    suspend fun getMessageList(@Query("type") type: Int, @Query("page") page: Int): BaseResponse<JsonArray>

    /**
     * Fetches the latest activity; the Mine screen shows a dot on the activity center item when
     * the returned title is non-empty.
     */
    @GET("api/activity/new")
    suspend fun getNewActivity(): BaseResponse<NewActivityEntity>

    /**
     * 可选的识别码（街道）
     */
    @GET("api/user/streets")
    suspend fun getUserCode(): BaseResponse<MutableList<StreetEntity>>

    /**
     * Sends the chosen code as the single sbm field; the Mine screen passes the text of the
     * selected street's unit.
     */
    @FormUrlEncoded
    @POST("api/user/sbm")
    suspend fun updateCode(@Field("sbm") sbm: String): BaseResponse<Any>

    /**
     * The t query holds the current millis, so each read of imageCodeUrl yields a different URL
     * and an image loader cannot serve a cached picture.
     */
    companion object {
        /**
         * 图形验证码，每次取都是新的地址
         */
        val imageCodeUrl: String
            get() = HttpClient.baseUrl + "api/user/imageCode?t=" + System.currentTimeMillis()
    }
}
