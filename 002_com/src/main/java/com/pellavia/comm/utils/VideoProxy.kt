/*
 * Routes video calls to GSYVideoManager's shared state. This covers releasing players, releasing
 * the list item that plays once it scrolls out of view, and leaving full screen.
 */
package com.pellavia.comm.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 视频播放统一入口
 */
object VideoProxy {

    fun releaseAllVideos() {
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * 列表滑动时，正在播放的条目滑出屏幕就释放视频（全屏播放时不释放）
     */
    fun bindRecycler(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any other layout manager is ignored; GridLayoutManager qualifies because it
                // extends LinearLayoutManager.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = GSYVideoManager.instance().playPosition
                // playPosition is negative when nothing plays. E.g. with item 3 playing and items
                // 5 to 9 visible, the video is released.
                if (position >= 0
                    && (position < manager.findFirstVisibleItemPosition() || position > manager.findLastVisibleItemPosition())
                    && !GSYVideoManager.isFullState(ActivityUtils.getActivityByContext(recyclerView.context))
                ) {
                    releaseAllVideos()
                }
            }
        })
    }

    /**
     * 全屏播放时退出全屏
     * @return 是否退出了全屏
     */
    fun backFromWindowFull(): Boolean = GSYVideoManager.backFromWindowFull(ActivityUtils.getTopActivity())
}
