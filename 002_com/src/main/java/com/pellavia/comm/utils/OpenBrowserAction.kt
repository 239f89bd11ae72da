/*
 * Hands the URL to an app that handles ACTION_VIEW. If none can, startActivity throws and the
 * exception is caught and only printed.
 */
package com.pellavia.comm.utils

import android.content.Intent
import android.net.Uri

class OpenBrowserAction(
    private val url: String,
    private val androidInterface: AndroidInterface
) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            androidInterface.activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
