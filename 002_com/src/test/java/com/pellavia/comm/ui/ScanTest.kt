/*
 * Robolectric tests feed ScanActivity's scanner view hand-made camera preview frames and check
 * what it returns, posts or shows. frame draws a QR code into the luminance plane of an NV21
 * buffer sized to the camera's preview, and show passes it to the view's onPreviewFrame. Intent
 * extras choose the mode. A plain scan returns the text as DATA. BOOLEAN with a TITLE also posts a
 * JsResult on SCAN_RESULT. DATA true expects a link with a pid and returns only that pid.
 * Brightness is tested with uniform frames that change the scan box's tip text.
 */
package com.pellavia.comm.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.R
import com.pellavia.comm.utils.JsResult
import com.pellavia.www.company.sczszx.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val width = 320
    private val height = 240

    /** What the camera hands the scanner: a preview of this size. */
    private val camera = Camera.open().apply { parameters = parameters.apply { setPreviewSize(width, height) } }

    @Before
    fun setUp() {
        TestServer.start()
        // Granted before any launch so the activity can use the camera without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun open(vararg extras: Pair<String, Any>): ScanActivity {
        val intent = Intent(app, ScanActivity::class.java)
        for ((key, value) in extras) {
            if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        }
        return Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
    }

    /** A preview frame (NV21) showing the QR code of the text, or a plain one of this luminance. */
    private fun frame(text: String?, luminance: Int = 255): ByteArray {
        // NV21 is a full-size luminance plane followed by an interleaved chroma plane of half that
        // size: 76 800 plus 38 400 bytes, 115 200 in all. Filling with 128 makes the chroma
        // neutral, and the loop below then overwrites every luminance byte.
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 200, 200) }
        for (y in 0 until height) for (x in 0 until width) {
            // The 200-pixel code is centred. The offsets are (320 − 200) / 2 = 60 across and (240
            // − 200) / 2 = 20 down, so frame pixel (60, 20) is matrix cell (0, 0).
            val mx = x - (width - 200) / 2
            val my = y - (height - 200) / 2
            val black = matrix != null && mx in 0 until 200 && my in 0 until 200 && matrix[mx, my]
            // Dark modules get luminance 0 and every other pixel the given luminance, so with no
            // text the frame is uniform.
            data[y * width + x] = (if (black) 0 else luminance).toByte()
        }
        return data
    }

    private fun ScanActivity.show(text: String?, luminance: Int = 255) =
        binding.zbarView.onPreviewFrame(frame(text, luminance), camera)

    /**
     * A value counts as returned only with RESULT_OK. Any other code gives null even if DATA is
     * set.
     */
    private fun ScanActivity.returned(): String? =
        shadowOf(this).resultIntent?.getStringExtra("DATA")?.takeIf { shadowOf(this).resultCode == Activity.RESULT_OK }

    /** The text of the last toast (the app's toasts have their own view, with the text as android:id/message). */
    private fun latestToast(): String? {
        // Idling first lets a toast posted to the main looper appear before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun scannedTextReturnsToCaller() {
        var posted: JsResult? = null
        // observeForever has no lifecycle owner, so the observer stays active for the whole test.
        LiveEventBus.get("SCAN_RESULT", JsResult::class.java).observeForever { posted = it }
        val activity = open()
        activity.show("https://news.example/a")
        assertTrue(activity.isFinishing)
        assertEquals("https://news.example/a", activity.returned())
        // no callback id: nothing goes to a web page
        assertNull(posted)
    }

    @Test
    fun scanForWebPagePostsScanResult() {
        var posted: JsResult? = null
        LiveEventBus.get("SCAN_RESULT", JsResult::class.java).observeForever { posted = it }
        // as the JS bridge's openScan starts it
        val activity = open("BOOLEAN" to true, "TITLE" to "onScan", "DATA" to false)
        activity.show("hello")
        // One scan both posts to the page and returns the text to the caller.
        assertEquals(JsResult("onScan", "hello"), posted)
        assertEquals("hello", activity.returned())
    }

    @Test
    fun volunteerCodeReturnsItsPid() {
        val activity = open("BOOLEAN" to false, "DATA" to true)
        // Only the pid value is returned; the other query parameters are dropped.
        activity.show("https://volunteer.example/punch?pid=42&x=1")
        assertTrue(activity.isFinishing)
        assertEquals("42", activity.returned())
    }

    @Test
    fun volunteerCodeWithoutPidToastsAndScansOnASecondLater() {
        val activity = open("BOOLEAN" to false, "DATA" to true)
        activity.show("https://volunteer.example/punch")
        // A link without pid brings up the QR error toast and leaves the activity open.
        assertEquals(app.getString(R.string.qr_code_error), latestToast())
        assertFalse(activity.isFinishing)

        // spotting stopped with the decoded code, so a frame now goes unread
        activity.show("https://volunteer.example/punch?pid=7")
        assertFalse(activity.isFinishing)
        // A second of looper time passes the pause after the error, and only then is a frame
        // decoded again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.show("https://volunteer.example/punch?pid=7")
        assertEquals("7", activity.returned())
    }

    @Test
    fun darkSceneAddsFlashlightHintAndLightRemovesIt() {
        val activity = open()
        // The tip text before any frame is kept, so both changes are measured against it.
        val tips = activity.binding.zbarView.scanBoxView.tipText
        // A uniform luminance of 20 counts as too dark, so a flashlight hint is added on a new
        // line. The white frame that follows removes it and restores the original tip.
        activity.show(null, luminance = 20)
        assertEquals("$tips\n环境过暗，请打开闪光灯", activity.binding.zbarView.scanBoxView.tipText)
        activity.show(null)
        assertEquals(tips, activity.binding.zbarView.scanBoxView.tipText)
    }
}
