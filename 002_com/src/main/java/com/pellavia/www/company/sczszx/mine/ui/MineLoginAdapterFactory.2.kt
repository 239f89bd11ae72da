package com.pellavia.www.company.sczszx.mine.ui

/**
 * Makes a new adapter on each call.
 */
internal object MineLoginAdapterFactory : () -> MineLoginAdapter {
    override fun invoke(): MineLoginAdapter = MineLoginAdapter()
}
