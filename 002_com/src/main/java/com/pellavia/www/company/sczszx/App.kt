package com.pellavia.www.company.sczszx

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco

open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        Fresco.initialize(this)
    }
}
