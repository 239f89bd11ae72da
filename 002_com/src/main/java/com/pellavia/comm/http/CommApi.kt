package com.pellavia.comm.http

import com.google.gson.JsonObject
import com.pellavia.comm.entity.BaseResponse
import retrofit2.http.GET

interface CommApi {

    /**
     * 系统配置：页面名称 -> 地址
     */
    @GET("api/config/system")
    suspend fun getSystemConfig(): BaseResponse<JsonObject>
}
