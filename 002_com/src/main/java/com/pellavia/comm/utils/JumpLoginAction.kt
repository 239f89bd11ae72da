/*
 * Navigates to the /mine/login route through TheRouter when invoked.
 */
package com.pellavia.comm.utils

import com.therouter.TheRouter

object JumpLoginAction : () -> Unit {
    override fun invoke() {
        TheRouter.build("/mine/login").navigation()
    }
}
