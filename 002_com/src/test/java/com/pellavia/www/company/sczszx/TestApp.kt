package com.pellavia.www.company.sczszx

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.therouter.setContext
import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric starts it for every test (it takes Test + the manifest's application
 * name), made as Android installs and starts it: Robolectric's package has no signing certificate,
 * and Robolectric creates none of the manifest's content providers (TheRouter's starts the router
 * and reads its route table), so both are done here before the app's onCreate. TheRouter keeps the
 * first test's application for navigation without a context: each test hands it its own.
 */
class TestApp : App() {
    override fun onCreate() {
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(packageName.toByteArray()))) }
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        setContext(this)
        super.onCreate()
    }
}
