package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.toast

/**
 * Shows the update error message as a toast.
 */
internal object UpdateErrorToast : (String, Int) -> Unit {
    override fun invoke(message: String, duration: Int) {
        message.toast()
    }
}
