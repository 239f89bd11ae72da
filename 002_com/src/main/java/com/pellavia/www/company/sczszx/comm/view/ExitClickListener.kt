/*
 * Handles the dialog's exit action by revoking JPush data collection for the activity and then
 * finishing that activity.
 */
package com.pellavia.www.company.sczszx.comm.view

import cn.jiguang.api.utils.JCollectionAuth
import com.afollestad.materialdialogs.MaterialDialog

class ExitClickListener(private val activity:LoadingActivity) : ((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        //关闭极光推送收集用户数据采集权限
        JCollectionAuth.setAuth(activity, false)
        activity.finish()
    }
}
