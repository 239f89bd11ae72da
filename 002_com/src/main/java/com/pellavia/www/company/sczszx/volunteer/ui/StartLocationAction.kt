/*
 * Wraps starting the activity's location proxy as a reusable no-argument callback.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

class StartLocationAction(private val activity: VolunteerMainActivity) : Function0<Unit> {

    override fun invoke() {
        activity.mLocationProxy.start()
    }
}
