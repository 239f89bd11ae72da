/*
 * Callback that ignores its Platform argument and hides the LoginActivity's loading dialog through
 * LoadingHelper.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.Platform
import com.pellavia.comm.utils.LoadingHelper

internal class DismissLoadingHandler(private val activity: LoginActivity) :
    Function1<Platform, Unit> {
    override fun invoke(platform: Platform) {
        LoadingHelper.dismissLoading(activity)
    }

}
