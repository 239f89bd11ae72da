package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.entity.ReplyMsgEntity
import com.therouter.TheRouter

/**
 * Debounces clicks on the given view; a passing click opens the reply's news when an item is
 * given, else the edit-user-info route.
 */
internal class DebouncedClickListener(
    private val view: View,
    private val interval: Long,
    private val item: ReplyMsgEntity? = null,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A click passes if more than interval ms have passed since the last passing click (e.g.
        // interval 500: clicks at 1000 and 1400 only pass once). Checkable views always pass.
        if (currentTime - view.lastClickTime > interval || view is Checkable) {
            view.lastClickTime = currentTime
            if (item != null) {
                // Items without a news entity still record the click time but open nothing.
                item.newsEntity?.let { NewsNavigator.start(it) }
                return
            }
            TheRouter.build("/mine/editUserInfo/needLogin").navigation()
        }
    }

}
