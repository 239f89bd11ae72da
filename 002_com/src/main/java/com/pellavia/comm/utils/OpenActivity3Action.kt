/*
 * Opens the simple web page route for a URL and adds a title only when it is non-empty. Unlike
 * OpenActivityAction, it also sets BOOLEAN to false.
 */
package com.pellavia.comm.utils

import android.text.TextUtils
import com.therouter.TheRouter

class OpenActivity3Action(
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
            }.withBoolean("BOOLEAN", false)
            .navigation()
    }
}
