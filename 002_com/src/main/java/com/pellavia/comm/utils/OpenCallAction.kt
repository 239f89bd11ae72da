/*
 * Opens the phone dialer with the stored number filled in when invoked.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.PhoneUtils

class OpenCallAction(
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        PhoneUtils.dial(phone)
    }
}
