/*
 * Hides the LoadingHelper indicator shown over SearchHeaderActivity, packaged as a no-argument
 * function.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.utils.LoadingHelper

internal class SearchHeaderActivityDismissLoading(
    private val activity: SearchHeaderActivity
) : Function0<Unit> {

    override fun invoke() {
        LoadingHelper.dismissLoading(activity)
    }

}
