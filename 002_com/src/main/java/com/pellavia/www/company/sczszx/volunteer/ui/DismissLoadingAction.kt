/*
 * Wraps dismissing the loading indicator for one VolunteerMainActivity as a reusable no-argument
 * callback.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import com.pellavia.comm.utils.LoadingHelper

class DismissLoadingAction(private val activity: VolunteerMainActivity) : Function0<Unit> {

    override fun invoke() {
        LoadingHelper.dismissLoading(activity)
    }
}
