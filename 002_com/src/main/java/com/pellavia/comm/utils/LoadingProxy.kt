/*
 * Manages one reusable loading dialog with a progress layout: showLoading fills in its message,
 * ties it to an optional lifecycle owner, shows it and sizes its width by the text length, while
 * dismissLoading hides it only when it is showing.
 */
package com.pellavia.comm.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.pellavia.comm.R
import com.pellavia.comm.getString
import com.pellavia.comm.weight.setSkinBackgroundColor

class LoadingProxy(val context: Context) {

    /**
     * Built on first access by either method and then reused, so text and settings from an earlier
     * call carry over.
     */
    private val loadingDialog: MaterialDialog by lazy {
        MaterialDialog(context).customView(
            view = LayoutInflater.from(context).inflate(R.layout.layout_progress, null)
        )
    }

    fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun showLoading(
        owner: LifecycleOwner? = null,
        messageId: Int? = -1,
        message: String? = ""
    ) {
        if (!loadingDialog.isShowing) {
            @Suppress("DEPRECATION")
            val loadTv: TextView = loadingDialog.getCustomView().findViewById(R.id.loading_tv)
            //适配文字
            if (messageId != null && messageId != -1) {
                // A real resource id takes priority over the message string.
                loadTv.text = getString(context, messageId)
            } else if (!CommonUtils.isNullorEmpty(message)) {
                // When neither is given, the text from the previous call stays.
                loadTv.text = message
            }
            loadingDialog.setSkinBackgroundColor()
            loadingDialog.lifecycleOwner(owner)
            loadingDialog.show()
            // Widen the dialog to fit the message text
            val dialogAttrs: WindowManager.LayoutParams? = loadingDialog.window?.attributes
            // Width grows with the character count: five characters give five times dp2px(20f).
            dialogAttrs?.width = loadTv.text.length * CommonUtils.dp2px(20f)
            loadingDialog.window?.attributes = dialogAttrs
        }
    }

}
