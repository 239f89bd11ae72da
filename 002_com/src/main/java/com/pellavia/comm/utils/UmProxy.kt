/*
 * Wraps third-party sharing and sign-in behind callbacks, all invoked synchronously on the calling
 * thread: onStart first, then a success, cancel or error callback.
 */
package com.pellavia.comm.utils

import android.app.Activity
import com.pellavia.comm.entity.AuthLoginEntity
import stubs.services.ShareService
import stubs.services.SignInService

/**
 * 第三方分享：把内容交给分享服务，依次回调开始与完成（或失败）；第三方登录：取得平台的用户信息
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
            // The platform is passed by its enum name, together with the title and url.
            ShareService.share(platform.name, share.title, share.url)
            onComplete?.invoke()
        } catch (e: Exception) {
            onError?.invoke(platform, e)
        }
    }

    fun login(
        platform: Platform,
        onStart: (() -> Unit)? = null,
        onComplete: ((Platform, AuthLoginEntity) -> Unit)? = null,
        onError: ((Platform, Throwable?) -> Unit)? = null,
        onCancel: ((Platform) -> Unit)? = null
    ) {
        onStart?.invoke()
        try {
            val user = SignInService.signIn(platform.name)
            // A null result is reported through onCancel.
            if (user == null) {
                onCancel?.invoke(platform)
            } else {
                // The result is read at indexes 0 to 3, so it must hold at least four entries; the
                // platform is stored lowercased, e.g. WECHAT becomes wechat.
                onComplete?.invoke(platform, AuthLoginEntity(user[0], user[1], user[2], user[3], platform.name.lowercase()))
            }
        } catch (e: Exception) {
            onError?.invoke(platform, e)
        }
    }
}
