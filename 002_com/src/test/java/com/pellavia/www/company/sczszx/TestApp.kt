package com.pellavia.www.company.sczszx

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.therouter.router.initRouteMap
import com.therouter.setContext
import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric starts it for every test (it takes Test + the manifest's application
 * name), made as Android installs and starts it: Robolectric's package has no signing certificate,
 * and Robolectric creates none of the manifest's content providers (TheRouter's starts the router
 * and reads its route table), so both are done here before the app's onCreate.
 */
class TestApp : App() {
    override fun onCreate() {
        // The certificate is the package name's bytes, so it is the same in every test. A test may
        // replace it, as InfoTest does.
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(packageName.toByteArray()))) }
        // attachInfo runs each provider's onCreate, so providers are ready before the app's own
        // onCreate, as on a device.
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        // TheRouter starts once per test JVM: later tests hand it their own application; its route
        // table is read on another thread: read it now, before a test navigates
        setContext(this)
        initRouteMap()
        // Runs last, so the app's start finds the router context and route table already in place.
        super.onCreate()
    }
}
