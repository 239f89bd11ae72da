/*
 * Callback for a failed third-party authorization: it hides MineFragment's loading indicator, then
 * toasts the throwable's message, or the auth_fail string when either is null.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.Platform
import com.pellavia.comm.base.dismissLoading
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.mine.R

internal class AuthLoginFailure(private val fragment: MineFragment) :
    (Platform, Throwable?) -> Unit {
    override fun invoke(platform: Platform, throwable: Throwable?) {
        fragment.dismissLoading()
        (throwable?.message ?: fragment.getString(R.string.auth_fail)).toast()
    }
}
