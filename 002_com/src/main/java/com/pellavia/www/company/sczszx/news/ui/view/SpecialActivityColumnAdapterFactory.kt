/*
 * Creates a fresh SpecialColumnAdapter on every call for SpecialActivity's column list.
 */
package com.pellavia.www.company.sczszx.news.ui.view


internal object SpecialActivityColumnAdapterFactory : Function0<SpecialColumnAdapter> {
    override fun invoke(): SpecialColumnAdapter {
        return SpecialColumnAdapter()
    }

}
