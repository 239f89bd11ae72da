package com.pellavia.comm.entity

/**
 * 登录信息，没有登录时为空；auth_flag 为 1 时是第一次第三方登录（需完善资料），token 是请求时的登录凭证
 * z_id、c_id、a_id：用户所属区域的编号，志愿者打卡时带上
 */
class LoginEntity(
    val username: String? = null,
    val thirdUid: String? = null,
    val auth_flag: Int? = null,
    val token: String? = null,
    val z_id: String? = null,
    val c_id: String? = null,
    val a_id: String? = null
)
