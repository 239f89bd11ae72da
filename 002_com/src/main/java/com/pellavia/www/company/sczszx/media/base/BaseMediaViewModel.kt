/*
 * Base for media view models; mApi builds the MediaApi client once, on first use.
 */
package com.pellavia.www.company.sczszx.media.base

import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.HttpClient

open class BaseMediaViewModel : BaseViewModel() {

    val mApi: MediaApi by lazy { HttpClient.create(MediaApi::class.java) }
}
