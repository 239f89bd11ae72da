/*
 * Opens a pushed item; a null type or id is passed on as an empty string.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.ContentRouter

object PushRouter {

    /**
     * 打开推送的内容页，按内容类型经 ContentRouter
     */
    fun start(entity: PushEntity) {
        ContentRouter.start(entity.type.orEmpty(), entity.targetId.orEmpty())
    }
}
