package com.lorvivan.tvlive.bean

/**
 * 电视频道：直播地址 link，或由直播活动 activityId 取得的地址；分享信息
 */
class LiveDetailBean(
    val id: Int = 0,
    val name: String? = null,
    val link: String? = null,
    val activityId: String? = null,
    val pic: String? = null,
    val shareTitle: String? = null,
    val share_link: String? = null,
    val shareSummary: String? = null
)
