/*
 * Logs the stored JS callback name and JSON payload, then passes both to the web page when
 * invoked.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.LogUtils

class CallJsAction(
    private val callback: String,
    private val json: String,
    private val androidInterface: AndroidInterface
) : () -> Unit {
    override fun invoke() {
        LogUtils.d(callback, json)
        androidInterface.mJsAccessEntrace.quickCallJs(callback, json)
    }
}
