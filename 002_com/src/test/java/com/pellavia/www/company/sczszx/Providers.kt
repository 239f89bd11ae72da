package com.pellavia.www.company.sczszx

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.platform.app.InstrumentationRegistry
import com.therouter.router.initRouteMap
import com.therouter.setContext
import org.robolectric.Robolectric

/**
 * Creates the app's content providers, as Android does before the app runs and Robolectric does
 * not: TheRouter starts from its provider (route table, navigation).
 */
object Providers {
    fun install() {
        val app = InstrumentationRegistry.getInstrumentation().targetContext.applicationContext
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers ?: emptyArray()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        // TheRouter starts once per test JVM: later tests hand it their own application
        setContext(app)
        // its route table is read on another thread; read it now, before a test navigates
        initRouteMap()
    }
}
