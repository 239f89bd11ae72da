/*
 * Opens the "/comm/player" route with the URL extra.
 */
package com.pellavia.comm.utils

import android.text.TextUtils
import com.therouter.TheRouter

class VideoAction(private val url: String, private val title: String) : () -> Unit {

    override fun invoke() {
        val router = TheRouter.build("/comm/player")
                .withString("URL", url)
        // An empty title leaves the TITLE extra unset, so the player receives no title at all.
        if (!TextUtils.isEmpty(title)) router.withString("TITLE", title)
        router.navigation()
    }

}
