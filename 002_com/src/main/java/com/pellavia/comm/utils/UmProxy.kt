package com.pellavia.comm.utils

import android.app.Activity

/**
 * Stand-in for the third-party share service (an outside service, not rebuilt): it records each
 * share asked for in [shared] and answers it as done; a share with no platform fails.
 */
class UmProxy(val activity: Activity) {

    fun share(
        platform: Platform,
        share: ShareEntity,
        onStart: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onError: ((Platform, Throwable?) -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        onStart?.invoke()
        if (platform == Platform.NONE) {
            onError?.invoke(platform, IllegalArgumentException("没有选择分享平台"))
            return
        }
        shared += platform to share
        onComplete?.invoke()
    }

    companion object {
        val shared = mutableListOf<Pair<Platform, ShareEntity>>()
    }
}
