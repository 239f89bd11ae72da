/*
 * Same "/news/listAct" route as NewsListAction, but TYPE is fixed to NewsListActivity.TYPE_TOPIC,
 * topicId fills ID and classId fills modelid; a non-numeric topicId makes toInt throw.
 */
package com.pellavia.comm.utils

import com.pellavia.www.company.sczszx.news.ui.view.NewsListActivity
import com.therouter.TheRouter

class SpecialNewsListAction(private val title: String, private val topicId: String, private val classId: String) : () -> Unit {

    override fun invoke() {
        TheRouter.build("/news/listAct")
                .withString("TITLE", title)
                .withInt("TYPE", NewsListActivity.TYPE_TOPIC)
                .withInt("ID", topicId.toInt())
                .withString("modelid", classId)
                .navigation()
    }

}
