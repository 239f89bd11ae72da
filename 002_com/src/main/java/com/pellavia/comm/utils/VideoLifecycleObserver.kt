/*
 * Releases all videos through VideoProxy when the observed lifecycle pauses or is destroyed, so
 * playback never outlives a visible screen; resume does nothing by default.
 */
package com.pellavia.comm.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Description:
 *      视频播放控制接口 确保视频播放的资源被正确释放
 */
interface VideoLifecycleObserver : LifecycleObserver {

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onVideoResume() {
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onVideoPause() {
		VideoProxy.releaseAllVideos()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onVideoDestroy() {
		VideoProxy.releaseAllVideos()
	}

}
