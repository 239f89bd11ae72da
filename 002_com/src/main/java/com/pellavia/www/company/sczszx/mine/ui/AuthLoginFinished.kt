/*
 * Callback run when third-party authorization ends; it only hides MineFragment's loading
 * indicator, whatever the platform.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.Platform
import com.pellavia.comm.base.dismissLoading

internal class AuthLoginFinished(private val fragment: MineFragment) : (Platform) -> Unit {
    override fun invoke(platform: Platform) {
        fragment.dismissLoading()
    }
}
