/*
 * Routes a media menu item to its page by type.
 */
package com.pellavia.comm

import com.pellavia.comm.entity.MediaEntity
import com.therouter.TheRouter

/**
 * 打开媒体号菜单项的页面：ID 为菜单项 id，TYPE 为其类型
 */
object Navigator {

    fun start(item: MediaEntity) {
        // Types 1, 2 and 3 have their own pages; every other type, 0 included, opens the list.
        val path = when (item.type) {
            1 -> "/media/paper"
            2 -> "/media/fm"
            3 -> "/media/tv"
            else -> "/media/list"
        }
        TheRouter.build(path).withInt("ID", item.id).withInt("TYPE", item.type).navigation()
    }
}
