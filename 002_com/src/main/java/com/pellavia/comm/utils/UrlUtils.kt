package com.pellavia.comm.utils

import com.pellavia.comm.manager.UserManager

/**
 * 网页地址
 */
object UrlUtils {

    /**
     * 需要登录的网页：带上登录凭证
     */
    fun needLoginUrl(url: String): String =
        url + (if (url.contains('?')) "&" else "?") + "token=" + (UserManager.loginInfo.token ?: "")
}
