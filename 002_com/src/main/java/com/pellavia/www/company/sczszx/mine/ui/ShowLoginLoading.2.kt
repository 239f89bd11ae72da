package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.www.company.sczszx.mine.R
import unnamed.showLoading

/**
 * Shows the login-loading dialog on the fragment.
 */
internal class ShowLoginLoading(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoading(R.string.login_loading)
    }
}
