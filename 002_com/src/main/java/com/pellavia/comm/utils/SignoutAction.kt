/*
 * Handles a dialog confirmation: dismisses the dialog, calls UserManager.logout, then closes the
 * interface's activity, in that order.
 */
package com.pellavia.comm.utils

import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.manager.UserManager

class SignoutAction(private val androidInterface: AndroidInterface) : ((MaterialDialog) -> Unit) {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        UserManager.logout()
        androidInterface.closeActivity()
    }

}
