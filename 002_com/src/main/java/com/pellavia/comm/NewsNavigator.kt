package com.pellavia.comm

import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.entity.NewsMediaEntity
import com.therouter.TheRouter

/**
 * 按内容类型打开内容页，经各页面注册的路由地址（新闻、列表入口、网页、媒体号都由 open 分派）
 */
object NewsNavigator {

    const val ARTICLE = 1
    const val VIDEO = 2
    const val ATLAS = 3
    const val TOPIC = 4
    const val LINK = 5
    const val LIVE = 6
    const val NEWS_LIST = 7
    const val TOPIC_LIST = 8
    const val VIDEO_LIST = 9
    const val PAPER = 10
    const val HOURS_24 = 11

    fun start(entity: NewsEntity, onStart: (() -> Unit)? = null) {
        open(entity.type ?: ARTICLE, entity.contentid ?: 0, entity.url, entity.title, entity.channelId)
        onStart?.invoke()
    }

    /**
     * 列表中的入口：没有 id 时打开 columnId
     */
    fun start(entity: NewsMediaEntity, columnId: Int?) {
        open(entity.type ?: NEWS_LIST, entity.id ?: columnId ?: 0, entity.url, entity.title, columnId)
    }

    fun open(type: Int, id: Int, url: String? = null, title: String? = null, channelId: Int? = null) {
        when (type) {
            VIDEO -> TheRouter.build("/news/newsDetails").withInt("ID", id).withBoolean("BOOLEAN", true)
            ATLAS -> TheRouter.build("/news/atlas").withInt("ID", id)
            TOPIC -> TheRouter.build("/news/special").withInt("ID", id)
            LINK -> TheRouter.build("/comm/simpleWeb").withString("URL", url ?: "").withString("TITLE", title ?: "")
            LIVE -> TheRouter.build("/news/live").withString("URL", url ?: "")
            NEWS_LIST -> TheRouter.build("/news/listAct").withInt("ID", id).withString("TITLE", title ?: "")
            TOPIC_LIST -> TheRouter.build("/news/listAct").withInt("ID", id).withInt("TYPE", 100).withString("TITLE", title ?: "")
            VIDEO_LIST -> TheRouter.build("/news/video").withInt("ID", channelId ?: id)
            PAPER -> TheRouter.build("/media/paper").withInt("ID", id)
            HOURS_24 -> TheRouter.build("/news/hours24")
            else -> TheRouter.build("/news/newsDetails").withInt("ID", id).withBoolean("BOOLEAN", false)
        }.navigation()
    }
}
