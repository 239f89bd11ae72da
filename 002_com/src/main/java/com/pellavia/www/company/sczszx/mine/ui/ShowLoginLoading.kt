package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.www.company.sczszx.mine.R
import unnamed.LoadingHelper

/**
 * Callback that shows a loading dialog with the login_loading text.
 */
internal class ShowLoginLoading(private val activity: LoginActivity) :
    Function0<Unit> {
    override fun invoke() {
        LoadingHelper.showLoading(activity, R.string.login_loading)
    }

}
