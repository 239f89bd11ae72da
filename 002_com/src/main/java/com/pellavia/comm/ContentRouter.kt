/*
 * Opens content pages from a string type and id, routing through NewsNavigator or TheRouter.
 */
package com.pellavia.comm

import com.therouter.TheRouter

/**
 * 按内容类型打开内容页，经各页面注册的路由地址
 */
object ContentRouter {

    /**
     * 视频类型的新闻
     */
    private const val TYPE_VIDEO = "video"

    /**
     * 内容页：type 为 video 或 NewsNavigator 的类型号，其余为文章
     */
    fun start(type: String, targetId: String) {
        // Examples: "video" gives VIDEO, "3" gives 3, "abc" gives ARTICLE; a non-numeric targetId
        // becomes 0.
        NewsNavigator.open(if (type == TYPE_VIDEO) NewsNavigator.VIDEO else type.toIntOrNull() ?: NewsNavigator.ARTICLE,
            targetId.toIntOrNull() ?: 0)
    }

    /**
     * 媒体号的内容列表：ID 为频道 id，TYPE 为媒体类型
     */
    fun startMedia(type: String, targetId: String) {
        // A non-numeric id or type is sent as 0.
        TheRouter.build("/media/list")
            .withInt("ID", targetId.toIntOrNull() ?: 0)
            .withInt("TYPE", type.toIntOrNull() ?: 0)
            .navigation()
    }
}
