package com.pellavia.comm.entity

/**
 * 网页设置的直播视频
 */
class LiveEventEntity(val url: String, val image: String, val type: Int)
