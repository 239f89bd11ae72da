package com.pellavia.www.company.sczszx.news.entity

/**
 * 简历的一条：起始时间与职务
 */
class Resumes(
    val start_at_formated: String? = null,
    val post: String? = null
)
