package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.CommonUtils

/**
 * Shows msg as a toast; the error code is ignored.
 */
internal object ToastMessageHandler : Function2<String, Int, Unit> {
    override fun invoke(msg: String, code: Int) {
        CommonUtils.toast(msg)
    }

}
