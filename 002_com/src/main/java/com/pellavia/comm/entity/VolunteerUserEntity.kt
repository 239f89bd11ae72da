package com.pellavia.comm.entity

/**
 * 志愿者：登录的志愿者（没有登录时为空）或志愿者资料
 */
class VolunteerUserEntity(
    val usernames: String? = null,
    val uid: Int = 0,
    val photo: String? = null,
    val gender: String? = null,
    val area: String? = null,
    val servicetime: String? = null,
    val servicedistrict: String? = null,
    val organization: String? = null,
    val servicetype: String? = null
)
