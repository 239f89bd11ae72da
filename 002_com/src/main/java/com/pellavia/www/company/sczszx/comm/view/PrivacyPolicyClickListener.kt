/*
 * Routes to the /comm/simpleWeb page with the config's privacyPolicy as its URL when a
 * MaterialDialog action invokes it.
 */
package com.pellavia.www.company.sczszx.comm.view

import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.entity.SystemConfigEntity
import com.therouter.TheRouter

class PrivacyPolicyClickListener(private val config: SystemConfigEntity) :
    ((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        // The URL is read from config on each invocation, not when the listener is built.
        TheRouter.build("/comm/simpleWeb")
            .withBoolean("BOOLEAN", false)
            .withString("URL", config.privacyPolicy)
            .navigation()
    }
}
