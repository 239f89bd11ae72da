package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.dismissLoading
import com.pellavia.comm.utils.LoadingHelper

/**
 * Callback that hides the loading dialog on the activity, or the fragment's loading dialog.
 */
internal class DismissLoading private constructor(
    private val activity: LoginActivity?,
    private val fragment: MineFragment?
) : Function0<Unit> {
    constructor(activity: LoginActivity) : this(activity, null)

    constructor(fragment: MineFragment) : this(null, fragment)

    override fun invoke() {
        activity?.let { LoadingHelper.dismissLoading(it) }
        fragment?.dismissLoading()
    }

}
