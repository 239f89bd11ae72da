/*
 * Singleton no-argument function that builds a new VolunteerMenuAdapter on every call.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

object CreateMenuAdapter : Function0<VolunteerMenuAdapter> {

    override fun invoke(): VolunteerMenuAdapter = VolunteerMenuAdapter()

}
