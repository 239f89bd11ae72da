package com.pellavia.comm.http

import com.google.gson.JsonObject
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.UserEntity
import retrofit2.http.GET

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
     * 登录用户的资料
     */
    @GET("api/user/info")
    suspend fun getUserInfo(): BaseResponse<UserEntity>
}
