/*
 * Callable that hides the loading dialog through LoadingHelper for its stored publishing activity.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.LoadingHelper

/** 关闭正在上传对话框。 */
class DismissUploadLoading(private val activity: PublishNewsActivity) : () -> Unit {
    override fun invoke() = LoadingHelper.dismissLoading(activity)
}
