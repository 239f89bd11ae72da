/*
 * Gives each volunteer view model a VolunteerApi that HttpClient creates on first use.
 */
package com.pellavia.www.company.sczszx.volunteer.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.HttpClient

open class BaseVolunteerViewModel : BaseViewModel() {

    val mApi: VolunteerApi by lazy { HttpClient.create(VolunteerApi::class.java) }
}
