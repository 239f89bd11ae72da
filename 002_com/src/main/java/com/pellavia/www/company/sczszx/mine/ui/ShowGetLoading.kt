/*
 * Callback that shows the LoginActivity's loading dialog with the get_loading string through
 * LoadingHelper.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.comm.utils.LoadingHelper

internal class ShowGetLoading(private val activity: LoginActivity) :
    Function0<Unit> {
    override fun invoke() {
        LoadingHelper.showLoading(activity, R.string.get_loading)
    }

}
