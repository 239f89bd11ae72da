package com.pellavia.www.company.sczszx.volunteer.entity

/**
 * 志愿项目：pid 项目id，开始时间与项目时间
 */
class VolunteerProjectEntity(
    val pid: Int,
    val project_name: String?,
    val project_introduction: String?,
    val project_starttime: String?,
    val project_stime: String?
)
