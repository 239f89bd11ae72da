/*
 * Retrofit endpoints for the media section: the menu, channel listings, and the e-paper issue and
 * article. getMediaList and getMediaTv call the same path with the same channelId and differ only
 * in how the reply is parsed. The caller picks the method that fits the kind of channel.
 */
package com.pellavia.www.company.sczszx.media.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.sczszx.media.entity.MediaListEntity
import com.pellavia.www.company.sczszx.media.entity.MediaTvEntity
import com.pellavia.www.company.sczszx.media.entity.PaperDetailsEntity
import com.pellavia.www.company.sczszx.media.entity.PaperEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface MediaApi {

    /**
     * 媒体号的菜单
     */
    @GET("api/media/menu")
    suspend fun getMediaMenu(): BaseResponse<List<MediaEntity>>

    /**
     * 菜单项下的媒体列表（广播频道也是）
     */
    @GET("api/media/list")
    suspend fun getMediaList(@Query("channelId") channelId: Int): BaseResponse<List<MediaListEntity>>

    /**
     * 菜单项下的电视频道
     */
    @GET("api/media/list")
    suspend fun getMediaTv(@Query("channelId") channelId: Int): BaseResponse<List<MediaTvEntity>>

    /**
     * 电子报最新一期的目录，channelId 不大于 0 时为默认的电子报
     */
    @GET("api/media/paper")
    suspend fun getPaper(@Query("channelId") channelId: Int): BaseResponse<PaperEntity>

    /**
     * 电子报的文章（html）与分享信息
     */
    @GET("api/media/paper/details")
    suspend fun getPaperDetails(
        @Query("contentId") contentId: Int,
        @Query("paperId") paperId: Int
    ): BaseResponse<PaperDetailsEntity>
}
