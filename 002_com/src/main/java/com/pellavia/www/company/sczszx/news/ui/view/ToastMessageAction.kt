package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.utils.CommonUtils

/**
 * 提示信息
 */
object ToastMessageAction : (String, Int) -> Unit {

    /**
     * code is ignored; every message is only toasted.
     */
    override fun invoke(msg: String, code: Int) {
        CommonUtils.toast(msg)
    }
}
