/*
 * Posts the stored screen state on the SCREEN_STATUS event bus channel when invoked.
 */
package com.pellavia.comm.utils

import com.jeremyliao.liveeventbus.LiveEventBus

class FullScreenAction(private val screenState: Int) : () -> Unit {
    override fun invoke() {
        LiveEventBus.get("SCREEN_STATUS", Int::class.java).post(screenState)
    }
}
