/*
 * Handles text from an input dialog by closing the dialog. For non-empty text, it sends the text
 * to the JS callback and posts a comment event carrying the stored content.
 */
package com.pellavia.comm.utils

import com.afollestad.materialdialogs.MaterialDialog

class InputResultHandler(
    private val androidInterface: AndroidInterface,
    private val callback: String,
    private val content: String
) : (MaterialDialog, String) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: String) {
        dialog.dismiss()
        if (text.isEmpty()) return

        androidInterface.callJs(JsResult(callback, text, "输入内容", 0))
        EventPoster.post("comment", UserSession.newsId, content = content)
    }
}
