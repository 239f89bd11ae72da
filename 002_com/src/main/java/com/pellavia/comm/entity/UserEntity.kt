package com.pellavia.comm.entity

/**
 * 用户资料
 */
class UserEntity(
    val userId: String? = null,
    val name: String? = null,
    val img: String? = null,
    val phone: String? = null,
    val sex: Int? = null,
    val brith: String? = null
)
