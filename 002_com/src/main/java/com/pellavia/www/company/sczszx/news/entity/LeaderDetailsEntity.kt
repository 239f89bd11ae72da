package com.pellavia.www.company.sczszx.news.entity

/**
 * 领导的资料与简历
 */
class LeaderDetailsEntity(
    val id: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val current_job: String? = null,
    val description: String? = null,
    val hometown: String? = null,
    val nation: String? = null,
    val birth: String? = null,
    val join_c_c_p_date: String? = null,
    val university: String? = null,
    val edu_degree: String? = null,
    val start_work_date: String? = null,
    val resumesList: List<Resumes>? = null
)
