/*
 * Application entry point that sets up shared libraries before any activity is created. These are
 * the utility library, Fresco, MMKV, the default pull-to-refresh header, dark mode through
 * SkinHelper, and a router path-replace interceptor for pages that need login.
 */
package com.pellavia.www.company.sczszx

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.pellavia.comm.weight.refresh.AnimHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.ui.NeedLoginInterceptor
import com.therouter.router.addPathReplaceInterceptor

open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        Fresco.initialize(this)
        MMKV.initialize(this)
        // 下拉刷新的头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> AnimHeader(context) }
        SkinHelper.applyDarkMode()
        addPathReplaceInterceptor(NeedLoginInterceptor())
    }
}
