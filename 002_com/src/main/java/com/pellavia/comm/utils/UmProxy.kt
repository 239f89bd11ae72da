package com.pellavia.comm.utils

import android.app.Activity
import stubs.services.ShareService

/**
 * 第三方分享：把内容交给分享服务，依次回调开始与完成（或失败）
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
        try {
            ShareService.share(platform.name, share.title, share.url)
            onComplete?.invoke()
        } catch (e: Exception) {
            onError?.invoke(platform, e)
        }
    }
}
