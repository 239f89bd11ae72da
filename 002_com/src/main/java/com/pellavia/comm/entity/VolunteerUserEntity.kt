package com.pellavia.comm.entity

/**
 * 登录的志愿者，没有登录时为空
 */
class VolunteerUserEntity(val usernames: String? = null)
