/*
 * Ends a SpecialActivity refresh by hiding the LoadingHelper indicator, then completing the
 * refresh layout from its binding.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.complete
import com.pellavia.comm.utils.LoadingHelper

internal class SpecialActivityCompleteRefresh(
    private val activity: SpecialActivity
) : Function0<Unit> {

    override fun invoke() {
        LoadingHelper.dismissLoading(activity)
        activity.binding.refreshLayout.complete()
    }

}
