/*
 * Declares Retrofit suspend calls for volunteer projects, profiles, group members and punches,
 * each answered with a BaseResponse. Lists and single records are fetched by GET with query
 * parameters, and a punch is posted as a URL-encoded form.
 */
package com.pellavia.www.company.sczszx.volunteer.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerUserItemEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 志愿服务：项目、志愿者资料与打卡
 */
interface VolunteerApi {

    /**
     * 项目列表：page、pagesize，uid 登录用户
     */
    @GET("api/volunteer/projects")
    suspend fun getVolunteerProject(@QueryMap map: Map<String, String>): BaseResponse<List<VolunteerProjectEntity>>

    /**
     * Fetches a single project by pid, in the same entity shape as a list item.
     */
    @GET("api/volunteer/project")
    suspend fun getVolunteerProjectDetails(@Query("pid") pid: Int): BaseResponse<VolunteerProjectEntity>

    /**
     * Fetches the profile of one volunteer by uid.
     */
    @GET("api/volunteer/info")
    suspend fun getVolunteerInfo(@Query("uid") uid: Int): BaseResponse<VolunteerUserEntity>

    /**
     * 与该志愿者同一组织的志愿者
     */
    @GET("api/volunteer/users")
    suspend fun getVolunteerUserList(@Query("uid") uid: Int): BaseResponse<List<VolunteerUserItemEntity>>

    /**
     * 打卡：pid、uid、lat、lng、zid、cid、aid，bj 1 签到 2 签退，cm 签名
     */
    @FormUrlEncoded
    @POST("api/volunteer/punch")
    suspend fun volunteerPunch(@FieldMap map: Map<String, String>): BaseResponse<VolunteerPunchEntity>
}
