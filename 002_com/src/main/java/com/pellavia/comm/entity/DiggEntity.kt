package com.pellavia.comm.entity

/**
 * 点赞：diggType 2 为祈祷，其余为点赞
 */
class DiggEntity(val diggType: Int? = null, var isDigg: Boolean = false, var diggNum: Int? = null)
