/*
 * Posts a LiveEventEntity of url, image and type on LiveEventBus key "LIVE", reaching observers of
 * that key.
 */
package com.pellavia.comm.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.entity.LiveEventEntity

class SetLiveVideoAction(private val url: String, private val image: String, private val type: Int) : () -> Unit {
    override fun invoke() {
        LiveEventBus.get("LIVE", LiveEventEntity::class.java)
                .post(LiveEventEntity(url, image, type))
    }

}
