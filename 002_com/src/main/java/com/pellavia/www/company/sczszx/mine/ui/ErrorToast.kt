/*
 * Error callback that toasts the message and does not use the code.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.toast

internal object ErrorToast : (String, Int) -> Unit {
    override fun invoke(message: String, code: Int) {
        message.toast()
    }
}
