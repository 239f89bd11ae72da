package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.sczszx.mine.entity.ReplyMsgEntity

class DebouncedClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val item: ReplyMsgEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        // Repeat clicks within delayMillis are ignored, except on Checkable views
        if (currentClickTime - lastClickTime > delayMillis || targetView is Checkable) {
            targetView.setLastClickTime(currentClickTime)
            // Items without a news entity still record the click time but open nothing.
            item.newsEntity?.let { NewsNavigator.start(it) }
        }
    }
}
