package com.pellavia.www.company.sczszx.mine.ui

import unnamed.ToastExt

/** 显示 Toast 消息。 */
object ShowToastMessage : (msg: String, index: Int) -> Unit {
    /**
     * The index argument is ignored, so every call shows only the message text.
     */
    override fun invoke(msg: String, index: Int) = ToastExt.toast(msg)
}
