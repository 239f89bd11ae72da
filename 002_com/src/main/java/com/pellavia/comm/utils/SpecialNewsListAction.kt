package com.pellavia.comm.utils

import com.therouter.TheRouter

class SpecialNewsListAction(private val title: String, private val topicId: String, private val classId: String) : () -> Unit {

    override fun invoke() {
        TheRouter.build("/news/listAct")
                .withString("TITLE", title)
                .withInt("TYPE", 100)
                .withInt("ID", topicId.toInt())
                .withString("modelid", classId)
                .navigation()
    }

}
