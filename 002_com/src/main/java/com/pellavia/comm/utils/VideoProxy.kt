package com.pellavia.comm.utils

import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 视频播放统一入口
 */
object VideoProxy {

    fun releaseAllVideos() {
        GSYVideoManager.releaseAllVideos()
    }
}
