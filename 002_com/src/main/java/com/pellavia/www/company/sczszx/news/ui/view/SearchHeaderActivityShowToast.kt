package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.utils.CommonUtils

internal object SearchHeaderActivityShowToast : Function2<String, Int, Unit> {

    /**
     * Only the message is shown; the code in p2 is ignored.
     */
    override fun invoke(p1: String, p2: Int) {
        CommonUtils.toast(p1)
    }

}
