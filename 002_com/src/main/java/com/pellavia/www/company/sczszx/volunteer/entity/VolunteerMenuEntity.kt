package com.pellavia.www.company.sczszx.volunteer.entity

import androidx.annotation.DrawableRes

/**
 * 志愿服务首页的菜单：图标与名称
 */
class VolunteerMenuEntity(@DrawableRes val icon: Int, val title: String?)
