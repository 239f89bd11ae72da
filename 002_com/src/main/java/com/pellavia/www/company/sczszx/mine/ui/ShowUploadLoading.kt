/*
 * Callable that, when invoked, shows a LoadingHelper loading dialog with the upload_loading string
 * resource on its stored activity.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.comm.utils.LoadingHelper

/** 显示正在上传对话框。 */
class ShowUploadLoading(private val activity: PublishNewsActivity) : () -> Unit {
    override fun invoke() = LoadingHelper.showLoading(activity, R.string.upload_loading)
}
