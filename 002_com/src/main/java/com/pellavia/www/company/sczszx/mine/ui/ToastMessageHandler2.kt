package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.CommonUtils

/**
 * Shows msg as a toast; the Int argument is ignored.
 */
internal object ToastMessageHandler2 : Function2<String, Int, Unit> {
    override fun invoke(msg: String, int: Int) {
        CommonUtils.toast(msg)
    }

}
