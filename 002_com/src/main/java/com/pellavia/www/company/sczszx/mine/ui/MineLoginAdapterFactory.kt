/*
 * Singleton factory that returns a new MineLoginAdapter on every invoke call.
 */
package com.pellavia.www.company.sczszx.mine.ui

internal object MineLoginAdapterFactory : Function0<MineLoginAdapter> {
    override fun invoke(): MineLoginAdapter {
        return MineLoginAdapter()
    }

}
