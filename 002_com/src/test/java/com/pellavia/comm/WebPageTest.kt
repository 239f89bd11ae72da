/*
 * Robolectric tests check the ways a web page opens: by route in SimpleWebActivity, from
 * LoadingActivity's consent dialog, and as a fragment added to MainActivity. Every screen is
 * launched through WebPages, so tearDown closes each one. Results are read from the WebView
 * shadow's last loaded URL and the toolbar. The embedded-page test also logs a volunteer in over
 * the JavaScript bridge and checks the page reload and UserManager's volunteer data.
 */
package com.pellavia.comm

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pellavia.comm.WebPages.answer
import com.pellavia.comm.WebPages.bridge
import com.pellavia.comm.WebPages.webView
import com.pellavia.comm.base.BaseWebFragment
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.ui.SimpleWebFragment
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.comm.view.LoadingActivity
import com.pellavia.www.company.sczszx.comm.view.MainActivity
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    /**
     * Read at call time, so it reflects titles set after the page opened.
     */
    private val SimpleWebActivity.toolbarTitle
        get() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun routeOpensPageWithItsUrlAndTitle() {
        val url = TestServer.server.baseUrl() + "h5/privacy.html"
        val page = WebPages.open("URL" to url, "TITLE" to "隐私政策")
        assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
        // Hands over a page title as the WebView would on load. With a TITLE extra the toolbar
        // keeps the extra.
        shadowOf(page.webView).webChromeClient.onReceivedTitle(page.webView, "网页自己的标题")
        assertEquals("隐私政策", page.toolbarTitle)
        // with no TITLE the page's own title shows, and the share menu is offered
        val untitled = WebPages.open("URL" to url)
        shadowOf(untitled.webView).webChromeClient.onReceivedTitle(untitled.webView, "网页自己的标题")
        assertEquals("网页自己的标题", untitled.toolbarTitle)
        assertEquals(View.VISIBLE, untitled.findViewById<View>(R.id.toolbar_menu_iv).visibility)
    }

    @Test
    fun consentLinkOpensPolicyWithoutShare() {
        // LoadingActivity shows the consent dialog, whose privacy link starts the policy page.
        WebPages.launch<LoadingActivity>(android.content.Intent(WebPages.app, LoadingActivity::class.java))
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_policy_tv).performClick()
        val page = WebPages.launch<SimpleWebActivity>(WebPages.nextStarted())
        assertEquals(TestServer.server.baseUrl() + "h5/privacy.html", shadowOf(page.webView).lastLoadedUrl)
        // A policy page opened from the consent dialog hides the share menu, unlike a routed page
        // without TITLE.
        assertEquals(View.GONE, page.findViewById<View>(R.id.toolbar_menu_iv).visibility)
    }

    /**
     * Adds the fragment over MainActivity's content view. commitNow attaches it at once, and the
     * wait covers its resume. The cast fails for a fragment that isn't a BaseWebFragment.
     */
    private fun embed(fragment: Fragment): BaseWebFragment<*> {
        UserManager.setFirstJoin(false)
        val host = WebPages.launch<MainActivity>(android.content.Intent(WebPages.app, MainActivity::class.java))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        TestServer.waitFor { (fragment as BaseWebFragment<*>).isResumed }
        return fragment as BaseWebFragment<*>
    }

    @Test
    fun embeddedPageLoadsTheConfiguredAddressAndReloadsAfterVolunteerLogin() {
        // The system config maps the name volunteer to a page address, which newInstanceForName
        // resolves.
        UserManager.setSystemConfig("""{"volunteer":"${TestServer.server.baseUrl()}h5/agreement.html"}""")
        val fragment = embed(SimpleWebFragment.newInstanceForName("volunteer"))
        val webView = fragment.mWebProxy.mAgentWeb.webCreator.webView
        assertEquals(TestServer.server.baseUrl() + "h5/agreement.html", shadowOf(webView).lastLoadedUrl)

        webView.bridge.jumpVolLogin("zhiyuan01", "123456", "cb")
        // After a good login the page reloads itself through a javascript: URL, which the shadow
        // records as its last loaded URL.
        TestServer.waitFor { shadowOf(webView).lastLoadedUrl == "javascript:window.location.reload(true)" }
        webView.bridge.jumpgetvlInfo("info")
        // the volunteer is known, but no app user is logged in
        assertEquals("", webView.answer("info").getString("data"))
        assertEquals("李明", UserManager.volunteerUserInfo.usernames)
    }

    @Test
    fun newsWebPageOpensByRoute() {
        val url = TestServer.server.baseUrl() + "h5/download.html"
        // The /news/web route builds a web fragment from the URL extra; !! fails the test if the
        // route yields none.
        val fragment = embed(TheRouter.build("/news/web").withString("URL", url).createFragment<Fragment>()!!)
        assertEquals(url, shadowOf(fragment.mWebProxy.mAgentWeb.webCreator.webView).lastLoadedUrl)
    }

    @Test
    fun wrongVolunteerPasswordIsRefused() {
        // Starts from an empty volunteer, so isVolunteerUser reflects only this login attempt.
        UserManager.volunteerUserInfo = com.pellavia.comm.entity.VolunteerUserEntity()
        val page = WebPages.open("URL" to TestServer.server.baseUrl() + "h5/privacy.html")
        page.webView.bridge.jumpVolLogin("zhiyuan01", "wrong", "cb")
        TestServer.waitFor { WebPages.toast() == "账号或密码错误" }
        // After the refusal toast, no volunteer is stored.
        assertTrue(!UserManager.isVolunteerUser)
    }
}
