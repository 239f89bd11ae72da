/*
 * Logs the init result and opens the main screen, unless the activity's isBack flag is set.
 */
package com.pellavia.www.company.sczszx.comm.view

import com.blankj.utilcode.util.LogUtils

class InitDataCallback(private val activity: LoadingActivity) : ((String?) -> Unit) {
    override fun invoke(result: String?) {
        LogUtils.d(result)
        if (!activity.isBack) {
            activity.startMain()
        }
    }
}
