package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.showLoading
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.mine.R

/**
 * Callback that shows a loading dialog with the login_loading text, on the activity or on the
 * fragment.
 */
internal class ShowLoginLoading private constructor(
    private val activity: LoginActivity?,
    private val fragment: MineFragment?
) : Function0<Unit> {
    constructor(activity: LoginActivity) : this(activity, null)

    constructor(fragment: MineFragment) : this(null, fragment)

    override fun invoke() {
        activity?.let { LoadingHelper.showLoading(it, R.string.login_loading) }
        fragment?.showLoading(R.string.login_loading)
    }

}
