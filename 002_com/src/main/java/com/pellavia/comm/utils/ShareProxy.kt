/*
 * Wraps bottom-sheet dialogs and social sharing for one activity: a share picker, a report list
 * with a free-text fallback, and sending a share to a platform with loading and toast feedback.
 * showShareDialog builds the picker. Its forward action dismisses the sheet, waits 200 ms, maps
 * the picked item's title to a Platform and calls share, which passes the loading and toast
 * callbacks to UmProxy. Reporting goes through showReportDialog, whose "other" entry opens
 * showInputDialog. The same onText callback receives either a listed reason or typed text. A
 * companion function posts collection events on a LiveEventBus channel.
 */
package com.pellavia.comm.utils

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ClipboardUtils.copyText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.CollectionEvent
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.getString
import com.pellavia.comm.runOnUiThreadDelayed
import com.pellavia.comm.toast
import com.pellavia.comm.utils.CommonUtils.isNotNull
import com.pellavia.comm.weight.bottomInput
import com.pellavia.comm.weight.reportList
import com.pellavia.comm.weight.sharePicker

/**
 * Every helper here is built from the single activity passed in, which also serves as the context
 * for each dialog.
 */
class ShareProxy(val activity: BaseActivity<*>) {
    private val umProxy = UmProxy(activity)

    private val loadingProxy = LoadingProxy(activity)

    private fun dismissLoading() {
        loadingProxy.dismissLoading()
    }

    private fun showInputDialog(onText: ((String) -> Unit)? = null) {
        MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            bottomInput(
                hint = context.getString(R.string.report_other_hint)
            ) { dialog, text ->
                dialog.dismiss()
                // The sheet is dismissed before this check, so blank input closes the sheet
                // silently and onText only ever receives non-empty text.
                if (text.isEmpty()) return@bottomInput
                onText?.invoke(text)
            }
            show()
        }
    }

    /**
     * The defaults show the generic loading string; share overrides them with share_loading.
     */
    private fun showLoading(messageId: Int? = R.string.loading, message: String? = "") {
        loadingProxy.showLoading(activity, messageId, message)
    }

    /**
     * Each final callback (complete, error, cancel) dismisses the loading shown in onStart before
     * toasting. The error toast prefers the throwable's message and falls back to share_fail when
     * that is null.
     */
    fun share(share: ShareEntity, platform: Platform) {
        umProxy.share(
            platform,
            share,
            onStart = {
                showLoading(R.string.share_loading)
            },
            onComplete = {
                dismissLoading()
                toast(R.string.share_complete)
            },
            onError = { _, throwable ->
                dismissLoading()
                toast(throwable?.message ?: activity.getString(R.string.share_fail))
            },
            onCancel = {
                dismissLoading()
                toast(R.string.cancel_share)
            }
        )
    }

    /**
     * reportType is passed unchanged to reportList. onText receives the chosen item's text, or the
     * typed text when the user picks the "other" input.
     */
    fun showReportDialog(reportType: Int = 3, onText: ((String) -> Unit)? = null) {
        val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.reportList(reportType, onOtherInput = { showInputDialog(onText) }) { _, _, text ->
            onText?.invoke(text.toString())
        }
        dialog.show()
    }

    fun showShareDialog(
        share: ShareEntity,
        digg: DiggEntity? = null,
        onDigg: ((MaterialDialog, DiggEntity) -> Unit)? = null,
        onCollection: ((MaterialDialog) -> Unit)? = null,
        onForward: ((MaterialDialog, title: String) -> Unit)? = null,
        reportType: Int = 3,
        onReportText: ((String) -> Unit)? = null,
        isCollection: Boolean = false
    ) {
        // The report entry is wired only when onReportText is supplied; otherwise onReport is
        // null.
        val isReport = isNotNull(onReportText)
        val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.sharePicker(digg = digg,
            onDigg = onDigg,
            onCollection = onCollection,
            onReport = if (isReport) {
                { reportDialog ->
                    reportDialog.dismiss()
                    // The picker is dismissed first, so the report sheet opens as a separate
                    // bottom sheet rather than stacking on the picker.
                    showReportDialog(reportType, onReportText)
                }
            } else null,
            onCopyUrl = { copyDialog ->
                copyText(share.url)
                toast(R.string.copy_url)
                copyDialog.dismiss()
            },
            isCollection = isCollection,
            onForward = { shareDialog, title ->
                shareDialog.dismiss()
                onForward?.invoke(shareDialog, title)
                dialog.runOnUiThreadDelayed(timeInMillis = 200) {
                    // The picked item's title selects the target platform
                    share(
                        share, when (title) {
                            "微信好友" -> {
                                Platform.WECHAT
                            }
                            "微博" -> {
                                Platform.SINA
                            }
                            "QQ空间" -> {
                                Platform.QZONE
                            }
                            "QQ好友" -> {
                                Platform.QQ
                            }
                            "朋友圈" -> {
                                // Any title outside these five maps to Platform.NONE, which is
                                // still handed to share.
                                Platform.WECHAT_CIRCLE
                            }
                            else -> Platform.NONE
                        }
                    )
                }
            })
        // Binds the dialog to the activity's lifecycle before it is shown.
        dialog.lifecycleOwner(activity)
        dialog.show()
    }

    companion object {
        /**
         * Lives in the companion object, so callers can post without a ShareProxy instance.
         */
        fun sendCollection(status: CollectionEvent) {
            // Observers must subscribe with the same "COLLECTION" key and CollectionEvent type to
            // receive this.
            LiveEventBus.get("COLLECTION", CollectionEvent::class.java).post(status)
        }
    }
}
