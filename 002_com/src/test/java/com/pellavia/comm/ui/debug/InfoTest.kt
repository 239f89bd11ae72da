/*
 * Checks the debug info screen against a signing certificate set on the installed package. The
 * screen's texts must hold the certificate's MD5 and the push registration id, and tapping its
 * checked switch must turn UserManager.debug off and show a toast. The package's signing info and
 * the debug flag are both set before the activity is built and set up, so the screen starts from
 * that state.
 */
package com.pellavia.comm.ui.debug

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.widget.TextView
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.pellavia.comm.R
import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class InfoTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper's pending tasks first, so a toast posted by a click has been shown.
     * Returns the text of the latest toast's message view, or null when there is no toast.
     */
    private fun latestToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun showsSignatureAndPushIdAndSwitchesDebug() {
        TestServer.start()
        JCollectionAuth.setAuth(app, true)
        UserManager.debug = true
        // the installed app's signing certificate
        val certificate = byteArrayOf(0x30, 0x0a, 0x01, 0x7f)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(certificate))) }
        val activity = Robolectric.buildActivity(InfoActivity::class.java).setup().get()

        // Formats each digest byte as two lowercase hex digits. A byte 0x0a gives "0a", and a
        // negative byte such as -1 gives "ff", because the formatter treats bytes as unsigned for
        // %x.
        val md5 = MessageDigest.getInstance("MD5").digest(certificate).joinToString("") { "%02x".format(it) }
        assertEquals(app.getString(R.string.md5_n_s, md5), activity.binding.c.text.toString())
        assertEquals(app.getString(R.string.rid_n_s, JPushInterface.getRegistrationID(app)), activity.binding.d.text.toString())
        assertTrue(activity.binding.b.isChecked)
        assertNull(latestToast())

        // The switch starts checked because debug was set to true. One click flips it, so the flag
        // must end false and the toast must appear.
        activity.binding.b.performClick()
        assertFalse(UserManager.debug)
        assertEquals("重启APP即可生效", latestToast())
    }
}
