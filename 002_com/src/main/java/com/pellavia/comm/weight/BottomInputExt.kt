/*
 * Builds a bottom text-input sheet inside a MaterialDialog from a custom layout, themed dark or
 * light, with a live "length / max" counter, a default or custom hint, and optional prefilled
 * text. When the dialog is about to show, focus moves to the field and the keyboard opens. Send
 * passes the current text to onText and leaves the dialog open, while cancel dismisses it; both
 * buttons ignore rapid repeat clicks. The same dialog is returned so calls can be chained.
 */
package com.pellavia.comm.weight

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.KeyboardUtils
import com.pellavia.comm.R
import com.pellavia.comm.getString
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.setMaxLength
import com.pellavia.comm.setOnTextChanged
import com.pellavia.comm.skin.SkinHelper

/**
 * 底部输入框
 * @receiver MaterialDialog
 * @param maxLength Int
 * @param hint String?
 * @param prefill CharSequence?
 * @param isDark Boolean
 * @param onText Function2<MaterialDialog, String, Unit>?
 * @return MaterialDialog
 */
fun MaterialDialog.bottomInput(
    maxLength: Int = 200,
    hint: String? = null,
    prefill: CharSequence? = null,
    isDark: Boolean = false,
    onText: ((dialog: MaterialDialog, text: String) -> Unit)? = null
): MaterialDialog {
    // The custom view must be set before the findViewById calls below, because those ids exist
    // only in this layout.
    customView(R.layout.layout_input)
    val rootCl = findViewById<ConstraintLayout>(R.id.input_root_cl)
    val dividerV = findViewById<View>(R.id.input_divider_view)
    val lengthTv = findViewById<TextView>(R.id.length_tv)
    val inputEdt = findViewById<EditText>(R.id.input_edt)

    if (isDark) {
        rootCl.setBackgroundColor(SkinHelper.getColor(R.color.atlas_color))
        dividerV.visibility = View.GONE
        inputEdt.setHintTextColor(SkinHelper.getColor(R.color.sear_graydark))
    } else {
        rootCl.setBackgroundColor(SkinHelper.getColor(R.color.news_item_background))
    }

    // The counter is recomputed from the whole field on every edit, so pasted text and the later
    // prefill both update it.
    inputEdt.setMaxLength(maxLength)
        .setOnTextChanged { _, _, _, _ ->
            lengthTv.text =
                getString(
                    context,
                    R.string.comment_input_length,
                    inputEdt.text.length, maxLength
                )
        }

    // A null hint falls back to a default hint that includes maxLength.
    hint?.let { inputEdt.hint = it } ?: run {
        inputEdt.hint = getString(context, R.string.comment_input_hint, maxLength)
    }

    // The change listener fires only on edits, so the counter is set to 0 here before any typing.
    lengthTv.text = getString(context, R.string.comment_input_length, 0, maxLength)

    // Posting the focus request defers it past the current pass, giving the field time to be
    // attached before showSoftInput runs.
    onPreShow {
        // 设置焦点
        inputEdt.post {
            inputEdt.requestFocus()
            KeyboardUtils.showSoftInput(inputEdt)
        }
    }

    val sendTv = findViewById<TextView>(R.id.send_tv)
    sendTv.setOnClickListener {
        // 800ms 内的重复点击忽略
        val currentTimeMillis = System.currentTimeMillis()
        // A click is accepted only if more than 800 ms have passed since the last accepted one,
        // for example 900 ms after it but not 500 ms; Checkable views skip this check.
        if (currentTimeMillis - sendTv.lastClickTime > 800L || sendTv is Checkable) {
            sendTv.lastClickTime = currentTimeMillis
            // Only the callback runs here and the dialog stays open, so dismissing after a send is
            // up to onText.
            onText?.invoke(this, inputEdt.text.toString())
        }
    }

    val cancelTv = findViewById<TextView>(R.id.cancel_tv)
    cancelTv.setOnClickListener {
        // 800ms 内的重复点击忽略
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - cancelTv.lastClickTime > 800L || cancelTv is Checkable) {
            cancelTv.lastClickTime = currentTimeMillis
            dismiss()
        }
    }

    // Prefill is applied after the listener is attached, so a 12-character prefill shows 12 in the
    // counter, and the cursor is moved to the end.
    prefill?.let {
        inputEdt.setText(prefill)
        inputEdt.requestFocus()
        inputEdt.setSelection(it.length)
    }
    setSkinBackgroundColor()
    return this
}
