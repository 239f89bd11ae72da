package com.lorvivan.tvlive.api

import com.lorvivan.tvlive.bean.LiveDetailBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 看电视接口
 */
interface TvLiveApi {

    /**
     * 电视频道列表
     */
    @GET("api/tv/channels")
    fun getTvLiveList(): Call<MutableList<LiveDetailBean>>

    /**
     * 直播活动的当前播放地址（link，有时效）
     */
    @GET("api/tv/live")
    fun getTvLiveDetail(@Query("activityId") activityId: String): Call<LiveDetailBean>
}
