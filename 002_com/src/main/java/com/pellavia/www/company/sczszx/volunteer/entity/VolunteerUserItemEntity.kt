package com.pellavia.www.company.sczszx.volunteer.entity

/**
 * 志愿者列表的一项：uid、头像与姓名
 */
class VolunteerUserItemEntity(val uid: Int, val pic: String?, val usernames: String?)
