package com.pellavia.www.company.sczszx.news.ui.view

import unnamed.Function0
import unnamed.LoadingHelper

internal class SearchHeaderActivityDismissLoading(
    private val activity: SearchHeaderActivity
) : Function0<Unit> {

    override fun invoke() {
        LoadingHelper.dismissLoading(activity)
    }

}
