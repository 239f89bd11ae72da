package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.toast

/**
 * Shows the login error message as a toast.
 */
internal object LoginErrorToast : (String, Int) -> Unit {
    override fun invoke(message: String, duration: Int) {
        message.toast()
    }
}
