package com.pellavia.comm.entity

/**
 * 第三方平台授权得到的用户信息
 */
class AuthLoginEntity(
    val uid: String? = null,
    val name: String? = null,
    val iconurl: String? = null,
    val sex: String? = null,
    val source: String? = null,
    val openId: String? = null
)
