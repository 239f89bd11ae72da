/*
 * Callback that shows MineFragment's loading indicator by calling showLoading with no message
 * argument.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.showLoading

internal class ShowDefaultLoading(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoading()
    }
}
