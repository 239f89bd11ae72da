/*
 * Navigates to the /volunteer/main route through TheRouter when invoked.
 */
package com.pellavia.comm.utils

import com.therouter.TheRouter

object JumpJinRuDaKaAction : () -> Unit {
    override fun invoke() {
        TheRouter.build("/volunteer/main").navigation()
    }
}
