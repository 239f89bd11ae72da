/*
 * Closes the activity's loading dialog when invoked as a no-argument callback.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.utils.LoadingHelper

/**
 * 关闭dlg
 */
class DismissLoadingAction(private val activity: AtlasActivity) : () -> Unit {

    override fun invoke() {
        LoadingHelper.dismissLoading(activity)
    }
}
