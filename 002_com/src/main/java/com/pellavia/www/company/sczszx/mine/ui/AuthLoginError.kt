/*
 * Failure callback for a platform login that hides the activity's loading dialog, then shows a
 * toast.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.Platform
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.mine.R

internal class AuthLoginError(private val activity: LoginActivity) :
    Function2<Platform, Throwable?, Unit> {
    override fun invoke(platform: Platform, error: Throwable?) {
        LoadingHelper.dismissLoading(activity)
        // A null error or null message falls back to the auth_fail string.
        CommonUtils.toast(error?.message ?: activity.getString(R.string.auth_fail))
    }

}
