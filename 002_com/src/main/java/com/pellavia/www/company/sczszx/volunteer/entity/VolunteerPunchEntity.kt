package com.pellavia.www.company.sczszx.volunteer.entity

/**
 * 打卡的结果（服务器记下的这次打卡）
 */
class VolunteerPunchEntity
