/*
 * Robolectric tests call the JavaScript bridge object of a SimpleWebActivity directly, as page
 * script would, and check what reaches the page. setUp opens TestServer's privacy page through
 * WebPages, which routes, launches and records the activity so tearDown can close it. Answers are
 * read with WebView.answer, which waits until the last evaluated script starts with the callback
 * name and parses the JSON between its parentheses. Some calls finish only after a dialog click, a
 * LiveEventBus post or a started activity, so the test supplies that step before asserting.
 */
package com.pellavia.comm

import android.Manifest
import com.pellavia.comm.WebPages.answer
import com.pellavia.comm.WebPages.bridge
import com.pellavia.comm.WebPages.webView
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.UserEntity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.ScanActivity
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.utils.JsResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.www.company.sczszx.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The page calls window.pellavia as the WebView hands it over, and reads its answers.
 */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private lateinit var page: SimpleWebActivity

    @Before
    fun setUp() {
        WebPages.start()
        // The page loads a real server page, so the bridge tested belongs to a loaded page rather
        // than a blank WebView.
        page = WebPages.open("URL" to TestServer.server.baseUrl() + "h5/privacy.html")
    }

    @After
    fun tearDown() = WebPages.closeAll()

    @Test
    fun valuesRoundTrip() {
        val bridge = page.webView.bridge
        bridge.setValue("city", "成都", "set")
        // In the JSON answer, code 0 means the call succeeded.
        assertEquals(0, page.webView.answer("set").getInt("code"))
        bridge.getValue("city", "get")
        assertEquals("成都", page.webView.answer("get").getString("data"))
        bridge.deleteValue("city", "del")
        bridge.getValue("city", "gone")
        // Once deleted, the key reads back with code -1 instead of data.
        assertEquals(-1, page.webView.answer("gone").getInt("code"))
    }

    @Test
    fun userInfoOnlyWhenLoggedIn() {
        // Logged out, data is an empty string rather than a missing field.
        page.webView.bridge.getUserInfo("out")
        assertEquals("", page.webView.answer("out").getString("data"))
        // UserManager keeps this state app-wide, so the bridge sees the login at once.
        UserManager.loginInfo = LoginEntity("13800000000", "9")
        UserManager.userInfo = UserEntity("7", "小王", "http://img/7.png")
        page.webView.bridge.getUserInfo("in")
        // The answer joins user id, phone, nickname and avatar with triple asterisks, in that
        // order. The phone comes from loginInfo and the rest from userInfo.
        assertEquals("7***13800000000***小王***http://img/7.png", page.webView.answer("in").getString("data"))
    }

    @Test
    fun openActivityOpensAnotherPage() {
        // The new page is started through the router as another SimpleWebActivity. Its intent
        // carries the URL and TITLE extras the new page reads.
        page.webView.bridge.openActivity("专题", "http://127.0.0.1/topic.html")
        val intent = WebPages.nextStarted()
        assertEquals(SimpleWebActivity::class.java.name, intent.component!!.className)
        assertEquals("http://127.0.0.1/topic.html", intent.getStringExtra("URL"))
        assertEquals("专题", intent.getStringExtra("TITLE"))
    }

    @Test
    fun scanResultReachesThePage() {
        page.webView.bridge.openScan("scanned")
        val scan = WebPages.nextStarted()
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        // the scanner hands its code back to the page that asked, under the page's callback
        LiveEventBus.get("SCAN_RESULT", JsResult::class.java).post(JsResult(scan.getStringExtra("TITLE")!!, "pid=8"))
        assertEquals("pid=8", page.webView.answer("scanned").getString("data"))
    }

    @Test
    fun locationIsAskedThenAnswered() {
        // Both location permissions are granted first, so startLocation can go on without a
        // permission request.
        shadowOf(WebPages.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The location property supplies latitude, longitude, city code and city name separated by
        // commas. The answer rejoins them with double bars, and the third field becomes the stored
        // cityCode.
        System.setProperty("location", "30.5,104.1,75,成都市")
        try {
            page.webView.bridge.startLocation("loc")
            assertEquals("30.5||104.1||75||成都市", page.webView.answer("loc").getString("data"))
            // later pages get the stored place at once
            assertEquals("75", UserManager.location.cityCode)
        } finally {
            // Cleared in finally so the fixed place can't carry into later tests, even if an
            // assertion fails.
            System.clearProperty("location")
        }
    }

    @Test
    fun pickedImageReachesThePageAsDataUri() {
        // photo.file points getImage at this three-byte temp file.
        val file = File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        System.setProperty("photo.file", file.path)
        try {
            page.webView.bridge.getImage(1, "img")
            // This callback gets a bare quoted string, not a JSON object, so answer can't parse
            // it. The test instead waits for the img( call and compares the whole script.
            TestServer.waitFor { shadowOf(page.webView).lastEvaluatedJavascript?.startsWith("img(") == true }
            // The file's bytes arrive base64-encoded behind a PNG data-URI prefix.
            assertEquals("img(\"data:image/png;base64,AQID\")", shadowOf(page.webView).lastEvaluatedJavascript)
        } finally {
            System.clearProperty("photo.file")
        }
    }

    @Test
    fun signoutLogsOutAndCloses() {
        UserManager.loginInfo = LoginEntity("13800000000", "9")
        page.webView.bridge.signout()
        // signout first shows a confirmation dialog. Logout and closing are checked only after its
        // left_tv button is clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.left_tv).performClick()
        assertTrue(!UserManager.isLogin)
        assertTrue(page.isFinishing)
    }
}
