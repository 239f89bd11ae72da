/*
 * Routes to the /comm/simpleWeb page with the config's userAgreement as its URL when a
 * MaterialDialog action invokes it.
 */
package com.pellavia.www.company.sczszx.comm.view

import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.entity.SystemConfigEntity
import com.therouter.TheRouter

class UserAgreementClickListener(private val config: SystemConfigEntity) :
    ((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        // Same route and BOOLEAN extra as the privacy policy listener; only the URL differs.
        TheRouter.build("/comm/simpleWeb")
            .withBoolean("BOOLEAN", false)
            .withString("URL", config.userAgreement)
            .navigation()
    }
}
