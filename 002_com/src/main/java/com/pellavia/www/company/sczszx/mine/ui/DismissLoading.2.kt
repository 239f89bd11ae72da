package com.pellavia.www.company.sczszx.mine.ui

import unnamed.dismissLoading

/**
 * Hides the fragment's loading dialog when invoked.
 */
internal class DismissLoading(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissLoading()
    }
}
