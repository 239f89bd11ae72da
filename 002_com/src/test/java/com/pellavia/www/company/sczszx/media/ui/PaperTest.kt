/*
 * Tests the e-paper screens against the test server. It covers the column fragment that shows the
 * latest catalog, the details screen that renders an article's HTML, the login route taken when
 * collecting while logged out, and the error view that reloads a missing article. details routes
 * to /media/paperDetails with a content id and a paper id, then launches the resulting intent
 * through WebPages. html reads the data last loaded into the details screen's WebView, which stays
 * null until something has been loaded. One test edits the server's JSON data in place and removes
 * its addition at the end.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pellavia.comm.WebPages
import com.pellavia.comm.weight.MultiStateView
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.media.R
import com.therouter.TheRouter
import com.therouter.router.addPathReplaceInterceptor
import com.therouter.router.interceptor.PathReplaceInterceptor
import com.therouter.router.removePathReplaceInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaperTest {

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    private fun details(contentId: Int, paperId: Int): PaperDetailsActivity {
        TheRouter.build("/media/paperDetails").withInt("ID", contentId).withInt("DATA", paperId).navigation()
        return WebPages.launch(WebPages.nextStarted())
    }

    private fun PaperDetailsActivity.html(): String? =
        shadowOf(mWebProxy.mAgentWeb.webCreator.webView).lastLoadDataWithBaseURL?.data

    @Test
    fun theNewsColumnShowsTheLatestCatalogAndAnArticleOpens() {
        // A bare FragmentActivity hosts the column, so only the fragment's own code fills the
        // screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // as the news home builds its e-paper column
        val column = TheRouter.build("/media/paperMain").withInt("ID", -1).withBoolean("BOOLEAN", true).createFragment<Fragment>()!!
        // commitNow attaches the fragment synchronously, so its views exist before the wait on the
        // catalog starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, column).commitNow()
        // a skeleton stands in for the catalog while it loads
        TestServer.waitFor { activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 2 }
        val catalog = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("城市日报 2025-08-03", activity.findViewById<TextView>(R.id.title_tv).text)
        // Each catalog row holds its own nested list of titles. Position 1 of the first row's list
        // is taken as a TextView.
        val titles = catalog.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        val title = titles.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        // the escaped line break at the title's end is dropped
        assertEquals("地铁新线路开始试运行", title.text)
        title.performClick()
        val article = WebPages.launch<PaperDetailsActivity>(WebPages.nextStarted())
        // The tapped title must open the details screen with content id 1202 and paper id 12.
        assertEquals(1202 to 12, article.contentId to article.paperId)
        TestServer.waitFor { article.html()?.contains("地铁新线路今日开始试运行") == true }
        // a row bound again keeps one divider between its titles
        @Suppress("UNCHECKED_CAST")
        (catalog.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(catalog.findViewHolderForAdapterPosition(0)!!, 0)
        // Binding the row again must not add a second decoration to its nested list.
        assertEquals(1, titles.itemDecorationCount)
    }

    @Test
    fun collectAsksForLoginWhenLoggedOut() {
        // Collects every path TheRouter routes while the recorder is installed, in order.
        val paths = mutableListOf<String?>()
        val recorder = object : PathReplaceInterceptor() {
            // Records the path and returns it unchanged, so routing carries on as normal.
            override fun replace(path: String?): String? = path.also { paths += it }
        }
        // The interceptor is registered globally in TheRouter. It is removed in finally, even when
        // a wait times out, so later tests don't record into this list.
        addPathReplaceInterceptor(recorder)
        try {
            val article = details(1201, 12)
            TestServer.waitFor { article.html() != null }
            // The toolbar menu opens a sheet dialog. Tapping its collect item while logged out
            // must route to /mine/login.
            article.findViewById<View>(com.pellavia.comm.R.id.toolbar_menu_iv).performClick()
            TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().tap("收藏")
            TestServer.waitFor { "/mine/login" in paths }
        } finally {
            removePathReplaceInterceptor(recorder)
        }
    }

    /** Taps the sheet item with this text. */
    private fun Dialog.tap(text: String) {
        // findViewsWithText matches case-insensitively and on a contained substring. The first
        // matching TextView is then climbed up to the view whose parent is the RecyclerView, which
        // is the row that takes the click. This throws when no TextView matches or when no
        // RecyclerView sits above it.
        val views = ArrayList<View>()
        window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        var row: View = views.first { it is TextView }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun aMissingArticleShowsTheErrorAndATapReloadsIt() {
        // Content id 1299 is not in the server's data at first, so the screen shows its error
        // state and the server's message as a toast.
        val article = details(1299, 12)
        val state = article.findViewById<MultiStateView>(R.id.state_view)
        TestServer.waitFor { state.viewState == 1 }
        assertEquals("文章不存在", WebPages.toast())
        // the article is published, then the error view is tapped
        val page = TestServer.server.data.getAsJsonObject("media").getAsJsonArray("papers")[0].asJsonObject
            .getAsJsonArray("issues")[1].asJsonObject.getAsJsonArray("pages")[1].asJsonObject.getAsJsonArray("articles")
        // Appends the article to the articles of the second page of the second issue of the first
        // paper, so the reload can find it.
        page.add(JsonParser.parseString("""{"contentid": 1299, "title": "补发稿件", "content": "<p>补发的正文</p>"}"""))
        // getView(1) is the view the state view shows in state 1. Clicking it must load the
        // article again, this time with the added text.
        state.getView(1)!!.performClick()
        TestServer.waitFor { article.html()?.contains("补发的正文") == true }
        // Removes the added article, because the server's data outlives this test and the next
        // tests must see the original list.
        page.remove(page.size() - 1)
    }
}
