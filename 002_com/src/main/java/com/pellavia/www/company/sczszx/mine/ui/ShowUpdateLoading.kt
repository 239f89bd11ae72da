/*
 * Callback that shows MineFragment's loading indicator with the update_loading string as its
 * message.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.comm.base.showLoading

internal class ShowUpdateLoading(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoading(R.string.update_loading)
    }
}
