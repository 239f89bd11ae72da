package com.pellavia.comm.weight

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.pellavia.comm.R
import com.pellavia.comm.getString
import com.pellavia.comm.manager.AppConfigManager

/**
 * 举报列表
 * @param reportType Int 1:新闻 2:评论
 * @param onOtherInput Function1<MaterialDialog, Unit>?
 * @param selection Function3<MaterialDialog, Int, CharSequence, Unit>?
 * @return MaterialDialog
 */
fun MaterialDialog.reportList(
    reportType: Int = 3,
    onOtherInput: ((MaterialDialog) -> Unit)? = null,
    selection: ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)? = null
): MaterialDialog {
    val config = AppConfigManager.getConfig()
    // Any type other than 1 or 2, including the default 3, falls back to the news reasons.
    val reasons = when (reportType) {
        1 -> config.report?.news
        2 -> config.report?.comments
        else -> config.report?.news
    }?.toMutableList() ?: mutableListOf()
    // The "other" entry is always appended last, so the click handler can detect it by index; if
    // no report config exists it is the only entry.
    reasons.add(getString(context, R.string.other))
    setSkinBackgroundColor()
    return listItems(items = reasons) { dialog, index, text ->
        dismiss()
        // the last item is the appended "other" entry
        if (index == reasons.size - 1) {
            // The last index opens free input instead of passing the picked text on.
            onOtherInput?.invoke(this@reportList)
        } else {
            selection?.invoke(dialog, index, text)
        }
    }
}
