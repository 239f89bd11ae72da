package com.pellavia.www.company.sczszx

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.ui.NeedLoginInterceptor
import com.therouter.router.addPathReplaceInterceptor

open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        Fresco.initialize(this)
        SkinHelper.applyDarkMode()
        addPathReplaceInterceptor(NeedLoginInterceptor())
    }
}
