/*
 * Base view model whose mApi builds the AppApi client on first use.
 */
package com.pellavia.www.company.sczszx.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.HttpClient

open class BaseAppViewModel : BaseViewModel() {

    val mApi: AppApi by lazy { HttpClient.create(AppApi::class.java) }
}
