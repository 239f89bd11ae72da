package com.pellavia.comm.entity

/**
 * 登录信息，没有登录时为空
 */
class LoginEntity(val username: String? = null, val thirdUid: String? = null)
