/*
 * Opens the /comm/simpleWeb route with the given URL. The TITLE extra is added only for a
 * non-empty title, and no BOOLEAN extra is set.
 */
package com.pellavia.comm.utils

import android.text.TextUtils
import com.therouter.TheRouter

class OpenActivityAction(
    private val url: String,
    private val title: String
) : () -> Unit {
    override fun invoke() {
        TheRouter.build("/comm/simpleWeb")
            .withString("URL", url)
            .also {
                if (!TextUtils.isEmpty(title)) {
                    it.withString("TITLE", title)
                }
            }
            .navigation()
    }
}
