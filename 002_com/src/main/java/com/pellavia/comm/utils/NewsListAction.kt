/*
 * Callback that routes to "/news/listAct" with title, type, channel id and model id extras; a
 * non-numeric channelId makes toInt throw NumberFormatException when invoked.
 */
package com.pellavia.comm.utils

import com.therouter.TheRouter

class NewsListAction(private val title: String, private val type: Int, private val channelId: String, private val modelId: String) : (() -> Unit) {

    override fun invoke() {
        TheRouter.build("/news/listAct")
                .withString("TITLE", title)
                .withInt("TYPE", type)
                .withInt("ID", channelId.toInt())
                .withString("modelid", modelId)
                .navigation()
    }

}
