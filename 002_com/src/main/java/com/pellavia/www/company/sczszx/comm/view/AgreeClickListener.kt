/*
 * Handles the dialog's agree action by clearing the first-join flag, granting JPush data
 * collection and starting init work.
 */
package com.pellavia.www.company.sczszx.comm.view

import cn.jiguang.api.utils.JCollectionAuth
import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.works.InitWorker
import com.pellavia.comm.manager.UserManager

class AgreeClickListener(private val activity: LoadingActivity, private val onJoin: (() -> Unit)?) :
    ((MaterialDialog) -> Unit) {
    override fun invoke(dialog: MaterialDialog) {
        UserManager.setFirstJoin(false)
        //激活极光推送收集用户数据采集权限
        JCollectionAuth.setAuth(activity, true)
        InitWorker.startInitWork()
        // Skipped when onJoin is null, and runs only after the steps above have been issued.
        onJoin?.invoke()
    }
}
