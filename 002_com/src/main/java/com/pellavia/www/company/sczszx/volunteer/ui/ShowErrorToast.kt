/*
 * Singleton two-argument callback that toasts an error message together with its numeric code.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import com.pellavia.comm.utils.CommonUtils

object ShowErrorToast : Function2<String, Int, Unit> {

    override fun invoke(msg: String, code: Int) {
        // The newline puts the labelled code on a second toast line.
        CommonUtils.toast("$msg\n错误码：$code")
    }
}
