package com.pellavia.www.company.sczszx.media.entity

/**
 * 电视频道：isSelect 为选中的频道
 */
class MediaTvEntity(val id: Int = 0, val live_name: String? = null, var isSelect: Boolean = false)
