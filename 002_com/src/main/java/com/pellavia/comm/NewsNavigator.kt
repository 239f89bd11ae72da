package com.pellavia.comm

import com.pellavia.comm.entity.NewsEntity
import com.therouter.TheRouter

/**
 * 打开新闻
 */
object NewsNavigator {

    fun start(entity: NewsEntity) {
        TheRouter.build("/news/newsDetails").withInt("ID", entity.contentid ?: 0).navigation()
    }
}
