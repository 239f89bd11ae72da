/*
 * Retrofit calls of the app module; getUpdateApp returns the latest release info.
 */
package com.pellavia.www.company.sczszx.base

import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.sczszx.entity.UpdateAppEntity
import retrofit2.http.GET

interface AppApi {

    @GET("api/app/update")
    suspend fun getUpdateApp(): BaseResponse<UpdateAppEntity>
}
