package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.utils.CommonUtils

class ToastAndFinishAction(private val activity: AtlasActivity) : (String, Int) -> Unit {

    /**
     * code is ignored; toasts, then always closes the screen.
     */
    override fun invoke(msg: String, code: Int) {
        CommonUtils.toast(msg)

        activity.finish()
    }
}
