/*
 * Robolectric tests drive the share sheet, report dialogs, praise and collect actions of a web
 * page and a topic screen, then check what TestServer recorded. setUp starts the server, waits for
 * the app config sync and opens the privacy page with a jxcontentid query. Dialogs come from
 * ShadowDialog once the latest one is showing, and items are tapped by their text by climbing to
 * the RecyclerView row that takes the click. Server effects are read from TestServer's JSON data:
 * reports, diggs and collects are matched by target, comment or user id, and the last match is
 * checked.
 */
package com.pellavia.comm

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.WebPages.answer
import com.pellavia.comm.WebPages.bridge
import com.pellavia.comm.WebPages.webView
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.entity.UserEntity
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.news.ui.view.SpecialActivity
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.services.ShareService

@RunWith(RobolectricTestRunner::class)
class ShareReportTest {
    /**
     * A getter, so the base URL is read only after setUp has started the server. Reports of this
     * page carry the whole string, query included, as targetId.
     */
    private val url get() = TestServer.server.baseUrl() + "h5/privacy.html?jxcontentid=42"
    private lateinit var page: SimpleWebActivity

    @Before
    fun setUp() {
        WebPages.start()
        // runBlocking holds setUp until the config sync finishes, so the configured report reasons
        // are stored before any dialog opens.
        runBlocking { AppConfigManager.syncConfig() }
        page = WebPages.open("URL" to url, "TITLE" to "隐私政策")
    }

    @After
    fun tearDown() = WebPages.closeAll()

    /**
     * Polls until ShadowDialog's most recently created dialog is showing, then returns it.
     */
    private fun dialog(): Dialog {
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Searches the dialog window's whole view tree for views whose text contains the string,
     * ignoring case, as FIND_VIEWS_WITH_TEXT matches.
     */
    private fun Dialog.texts(text: String) = ArrayList<View>().also { window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    /** Taps the sheet or list item with this text. */
    private fun Dialog.tap(text: String) {
        // The first matching TextView is used. The climb stops at the child directly under a
        // RecyclerView, the row holding the click listener. With no RecyclerView above, the cast
        // fails once the parent is no longer a View.
        val item = texts(text).first { it is TextView }
        var row: View = item
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /**
     * A missing reports array reads as empty, so waits can begin before any report is stored.
     */
    private fun reports() = TestServer.server.data.getAsJsonArray("reports")?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun shareSheetSharesThePage() {
        // The page reports its own title after TITLE was given, yet the share below still uses the
        // TITLE extra.
        org.robolectric.Shadows.shadowOf(page.webView).webChromeClient.onReceivedTitle(page.webView, "隐私政策全文")
        page.findViewById<View>(R.id.toolbar_menu_iv).performClick()
        dialog().tap("微信好友")
        // ShareService records each share. The wait needs one whose url is this page's; then the
        // last record's platform and title are checked.
        TestServer.waitFor { ShareService.shared.any { it.url == page.webView.url } }
        assertEquals("WECHAT" to "隐私政策", ShareService.shared.last().let { it.platform to it.title })
    }

    @Test
    fun reportFromTheSheetReachesTheServer() {
        page.findViewById<View>(R.id.toolbar_menu_iv).performClick()
        dialog().tap("举报")
        // The second dialog lists the reasons. The tapped reason becomes the report's content.
        dialog().tap("内容不实")
        TestServer.waitFor { reports().any { it["targetId"].asString == url } }
        assertEquals("内容不实", reports().last { it["targetId"].asString == url }["content"].asString)
    }

    @Test
    fun aTopicsReportCarriesItsType() {
        // Routing to the topic with ID 1010 starts SpecialActivity, which is then launched from
        // the captured intent.
        TheRouter.build("/news/special").withInt("ID", 1010).navigation()
        val topic = WebPages.launch<SpecialActivity>(WebPages.nextStarted())
        // The topic's share is filled only after its data arrives, and the share button needs it.
        TestServer.waitFor { topic.share != null }
        topic.findViewById<View>(com.pellavia.www.company.sczszx.news.R.id.share_iv).performClick()
        dialog().tap("举报")
        dialog().tap("内容不实")
        TestServer.waitFor { reports().any { it["targetId"].asString == "1010" } }
        // A topic report carries the topic id as targetId and type 1.
        assertEquals("1", reports().last { it["targetId"].asString == "1010" }["type"].asString)
    }

    @Test
    fun otherReasonIsTypedIn() {
        // Opens the report dialog straight from the bridge with a target, a comment id and a
        // number. The comment id is what the wait below matches.
        page.webView.bridge.showReport("tag9", "c3", 2)
        dialog().tap("其他")
        // Choosing the other reason opens a text-input dialog, which is now the latest one.
        val input = dialog()
        input.findViewById<TextView>(R.id.input_edt).text = "评论里有广告链接"
        input.findViewById<View>(R.id.send_tv).performClick()
        TestServer.waitFor { reports().any { it["commentId"].asString == "c3" } }
        val report = reports().last { it["commentId"].asString == "c3" }
        assertEquals("tag9" to "评论里有广告链接", report["targetId"].asString to report["content"].asString)
    }

    @Test
    fun theSheetTakesAPraiseWithNoTypeAndAReportWithNoConfiguredReasons() {
        // The praise label is the count followed by the praise word, so one praise changes 0 to 1.
        // onDigg does nothing here.
        ShareProxy(page).showShareDialog(ShareEntity(url = url), digg = DiggEntity(diggNum = 0), onDigg = { _, _ -> })
        dialog().tap("0点赞")
        TestServer.waitFor { dialog().texts("1点赞").isNotEmpty() }
        dialog().dismiss()

        // With app_config cleared, the report dialog still offers the other-reason item but no
        // configured reason.
        WebPages.app.getSharedPreferences("app_config", 0).edit().clear().commit()
        page.webView.bridge.showReport("tag9", "c4", 2)
        assertTrue(dialog().texts("其他").isNotEmpty())
        assertTrue(dialog().texts("内容不实").isEmpty())
    }

    @Test
    fun praisePostsAndIsMarked() {
        // Waits until UserManager marks the id, then checks the server stored exactly one digg for
        // it.
        page.webView.bridge.onPraise("news-77")
        TestServer.waitFor { UserManager.isDigg("news-77") }
        assertEquals(1, TestServer.server.data.getAsJsonObject("diggs").getAsJsonArray("news-77").size())
        // isPraise answers the string "1" for a marked id.
        page.webView.bridge.isPraise("news-77", "p")
        assertEquals("1", page.webView.answer("p").getString("data"))
    }

    @Test
    fun collectingFromTheSheetMarksItCollected() {
        // Collects are filed on the server under the user id, here 7.
        UserManager.userInfo = UserEntity("7")
        // onCollection starts the worker with content id 42 and type 3, which the server stores as
        // 3:42 in user 7's list.
        ShareProxy(page).showShareDialog(ShareEntity(url = url), onCollection = { CollectWorker.startCollect(page, false, "42", 3) })
        dialog().tap("收藏")
        // The sheet's collect label changes once the collect succeeds.
        TestServer.waitFor { dialog().texts("已收藏").isNotEmpty() }
        assertTrue(TestServer.server.data.getAsJsonObject("collects").getAsJsonArray("7").toString().contains("3:42"))
    }

    @Test
    fun collectingNeedsALogin() {
        // No user is set in this test, and the worker answers with the login toast.
        CollectWorker.startCollect(page, false, "43", 3)
        TestServer.waitFor { WebPages.toast() == "请先登录" }
    }
}
