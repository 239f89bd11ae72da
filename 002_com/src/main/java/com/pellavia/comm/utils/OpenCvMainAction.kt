/*
 * Opens the simple web page route on a fixed volunteer site URL, with BOOLEAN set to false.
 */
package com.pellavia.comm.utils

import com.therouter.TheRouter

object OpenCvMainAction : () -> Unit {
    override fun invoke() {
        TheRouter.build("/comm/simpleWeb")
            .withBoolean("BOOLEAN", false)
            .withString("URL", "https://volunteer.example/app/#/")
            .navigation()
    }
}
