package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.toast

/** 显示 Toast 消息。 */
object ShowToastMessage : (String, Int) -> Unit {
    /**
     * The error code is ignored, so every call shows only the message text.
     */
    override fun invoke(msg: String, code: Int) = msg.toast()
}
