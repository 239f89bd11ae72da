/*
 * Defers to ContentRouter.startMedia with the stored type and target id when invoked.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.ContentRouter

class OpenMediaAction(
    private val type: String,
    private val targetId: String
) : () -> Unit {
    override fun invoke() {
        ContentRouter.startMedia(type, targetId)
    }
}
