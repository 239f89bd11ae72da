/*
 * Rewrites router paths ending in /needLogin to /mine/login while logged out; other paths, and
 * null, pass through unchanged.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.manager.UserManager
import com.therouter.router.interceptor.PathReplaceInterceptor

/**
 * 以 /needLogin 结尾的页面需要登录：没有登录时打开登录页
 */
class NeedLoginInterceptor : PathReplaceInterceptor() {
    override fun replace(path: String?): String? =
        if (path?.endsWith("/needLogin") == true && !UserManager.isLogin) "/mine/login" else path
}
