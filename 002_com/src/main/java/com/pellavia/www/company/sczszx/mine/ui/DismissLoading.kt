package com.pellavia.www.company.sczszx.mine.ui

import unnamed.LoadingHelper

/**
 * Callback that hides the loading dialog on activity.
 */
internal class DismissLoading(private val activity: LoginActivity) :
    Function0<Unit> {
    override fun invoke() {
        LoadingHelper.dismissLoading(activity)
    }

}
