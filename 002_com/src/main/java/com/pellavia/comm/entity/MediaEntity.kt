package com.pellavia.comm.entity

/**
 * 媒体号的菜单：type 为打开的页面类型（见 Navigator）
 */
class MediaEntity(val id: Int = 0, val name: String? = null, val pic: String? = null, val type: Int = 0)
