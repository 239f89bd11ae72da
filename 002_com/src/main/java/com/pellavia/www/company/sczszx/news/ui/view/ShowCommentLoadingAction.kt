/*
 * Shows the activity's loading dialog with the comment-loading message when invoked as a
 * no-argument callback.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.www.company.sczszx.news.R
import com.pellavia.comm.utils.LoadingHelper

/**
 * 显示dlg
 */
class ShowCommentLoadingAction(private val activity: AtlasActivity) : () -> Unit {

    override fun invoke() {
        LoadingHelper.showLoading(activity, R.string.comment_loading)
    }
}
