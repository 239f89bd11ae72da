/*
 * Drives the news screens through WebPages and TestServer: article details, comments, praise, the
 * gallery, collecting, topic pages and topic lists, the video feed, the 24-hour list and live
 * playback. open routes by path with Int or String extras and then launches whatever intent
 * WebPages.nextStarted reports, so each screen is reached through the router. setUp and tearDown
 * start and close WebPages around every test. What the app sent is confirmed by reading
 * TestServer.server.data back.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.comm.WebPages
import com.pellavia.comm.WebPages.bridge
import com.pellavia.comm.WebPages.webView
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.works.DiggWorker
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.entity.CommentMsgEntity
import com.pellavia.www.company.sczszx.mine.ui.MessageListFragment
import com.pellavia.www.company.sczszx.mine.ui.MineMsgActivity
import com.pellavia.www.company.sczszx.mine.ui.MineSupport
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
class NewsContentTest {

    /**
     * As a getter, each read sees the server's current newsContent object.
     */
    private val content get() = TestServer.server.data.getAsJsonObject("newsContent")

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    private fun <T : android.app.Activity> open(path: String, vararg extras: Pair<String, Any>): T {
        val navigator = TheRouter.build(path)
        // Int values go through withInt and every other value is sent as its toString. A screen
        // that reads an Int extra must therefore be given an Int.
        for ((key, value) in extras) if (value is Int) navigator.withInt(key, value) else navigator.withString(key, value.toString())
        navigator.navigation()
        return WebPages.launch(WebPages.nextStarted())
    }

    /**
     * Reads, through Robolectric's WebView shadow, the HTML last loaded with a base URL. The value
     * stays null until the article has been loaded.
     */
    private fun NewsDetailsActivity.html(): String? =
        shadowOf(mWebProxy.mAgentWeb.webCreator.webView).lastLoadDataWithBaseURL?.data

    /** Types the text into the open comment sheet and sends it. */
    private fun send(text: String) {
        // The sheet opens asynchronously, so it is awaited before its views are looked up.
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.pellavia.comm.R.id.input_edt).setText(text)
        dialog.findViewById<View>(com.pellavia.comm.R.id.send_tv).performClick()
    }

    /**
     * Returns the texts of the server's comments for one content id, in stored order.
     */
    private fun comments(contentId: Int) = content.getAsJsonArray("comments").map { it.asJsonObject }
        .filter { it["contentid"].asInt == contentId }.map { it["content"].asString }

    @Test
    fun detailsShowTheArticleAndAPostedCommentIsListedOnTheCommentPageAndUnderMyComments() {
        MineSupport.login()
        val details = open<NewsDetailsActivity>("/news/newsDetails", "ID" to 1001)
        // The article body is injected as HTML, so its text is searched for the expected headline.
        TestServer.waitFor { details.html()?.contains("口袋公园已向市民开放") == true }
        details.findViewById<View>(R.id.input_tv).performClick()
        send("公园很漂亮")
        // A list with exactly one entry shows that the comment was posted once.
        TestServer.waitFor { comments(1001) == listOf("公园很漂亮") }
        details.findViewById<View>(R.id.comment_tv).performClick()
        // The comment page's URL extra is fetched directly with OkHttp so its HTML can be searched
        // for the new comment.
        val commentPage = WebPages.launch<SimpleWebActivity>(WebPages.nextStarted())
        val url = commentPage.intent.getStringExtra("URL")!!
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page, page.contains("公园很漂亮"))
        // the comment page's own input tells the server which news it was for
        commentPage.webView.bridge.openInput("onInput", "写评论", "reply")
        send("同感")
        // The events array may be absent before the first event, hence the null-safe check.
        TestServer.waitFor { TestServer.server.data.getAsJsonArray("events")?.any { it.asJsonObject["event"].asString == "comment" } == true }
        // last takes the newest comment event when there are several.
        assertEquals("1001", TestServer.server.data.getAsJsonArray("events").last { it.asJsonObject["event"].asString == "comment" }.asJsonObject["targetId"].asString)

        val messages = MineSupport.launch(MineMsgActivity::class.java)
        // Reads the message fragment of type 2, whose rows are CommentMsgEntity. orEmpty gives an
        // empty list until that fragment and its adapter exist.
        val myComments = { messages.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().singleOrNull { it.type == 2 }
            ?.let { it.binding.recyclerView.adapter as BaseQuickAdapter<*, *> }?.data.orEmpty() }
        TestServer.waitFor { myComments().isNotEmpty() }
        assertEquals(listOf("公园很漂亮"), myComments().map { (it as CommentMsgEntity).content })
    }

    @Test
    fun praiseCountsOncePerUserAndTheDetailsTellThePraiser() {
        MineSupport.login()
        val praiser = UserManager.userInfo.userId!!
        val details = open<NewsDetailsActivity>("/news/newsDetails", "ID" to 1004)
        // Waits for the details data before praising.
        TestServer.waitFor { details.mModel.getNewsDetailsLiveData.value != null }
        DiggWorker.startPostDigg(details, "1004")
        TestServer.waitFor { UserManager.isDigg("1004") }
        // A second postDigg by the same user still answers 1, so the count rises once per user and
        // not once per request.
        assertEquals(1, runBlocking { HttpClient.create(CommApi::class.java).postDigg("1004", praiser).data })
        // Each call opens a new details screen, waits for its data, and returns the praise flag
        // paired with the count.
        val digg = { open<NewsDetailsActivity>("/news/newsDetails", "ID" to 1004).mModel.getNewsDetailsLiveData.let { data ->
            TestServer.waitFor { data.value != null }
            data.value!!.diggEntity!!.let { it.isDigg to it.diggNum } } }
        assertEquals(true to 1, digg())
        // A new login is a different fresh user. The count stays at 1, but isDigg is false for
        // this user.
        MineSupport.login()
        assertEquals(false to 1, digg())
    }

    @Test
    fun theGalleryShowsItsImagesAndOnlyASignedInNonEmptyCommentIsSent() {
        val atlas = open<AtlasActivity>("/news/atlas", "ID" to 1007)
        val pager = atlas.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        // The gallery holds four images, and the index label is indexTv followed by sizeTv,
        // reading 1/4.
        TestServer.waitFor { pager.adapter?.itemCount == 4 }
        assertEquals("1/4", atlas.binding.indexTv.text.toString() + atlas.binding.sizeTv.text)
        // logged out, the input asks for login
        atlas.binding.commentTv.performClick()
        assertTrue(WebPages.nextStarted().component!!.className.endsWith("LoginActivity"))
        MineSupport.login()
        // 850 ms passes the 800 ms repeat window, so the next click on commentTv is not ignored.
        Thread.sleep(850)
        atlas.binding.commentTv.performClick()
        // Sending empty text closes the sheet without a post, so the server keeps no comment for
        // 1007.
        send("")
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(emptyList<String>(), comments(1007))
        Thread.sleep(850)
        atlas.binding.commentTv.performClick()
        send("很美")
        TestServer.waitFor { comments(1007) == listOf("很美") }
    }

    @Test
    fun collectTogglesAndStaysAfterReopening() {
        MineSupport.login()
        // The server keeps the collected entries for each userId as strings. The lambda returns an
        // empty list when none exist.
        val collects = { TestServer.server.data.getAsJsonObject("collects")
            ?.getAsJsonArray(com.pellavia.comm.manager.UserManager.userInfo.userId)?.map { it.asString }.orEmpty() }
        val details = open<NewsDetailsActivity>("/news/newsDetails", "ID" to 1002)
        TestServer.waitFor { details.html() != null }
        details.findViewById<View>(R.id.collection_iv).performClick()
        // Clicking once leaves exactly one collected entry, for this article.
        TestServer.waitFor { collects() == listOf("1:1002") }
        // A second details screen for the same article must read the collected state back, which
        // shows as the share_collection drawable.
        val again = open<NewsDetailsActivity>("/news/newsDetails", "ID" to 1002)
        val icon = again.findViewById<android.widget.ImageView>(R.id.collection_iv)
        TestServer.waitFor { shadowOf(icon.drawable).createdFromResId == R.drawable.share_collection }
        // A second click removes the entry on the server.
        again.findViewById<View>(R.id.collection_iv).performClick()
        TestServer.waitFor { collects().isEmpty() }
    }

    @Test
    fun theTopicPagesThroughItsClasses() {
        val topic = open<SpecialActivity>("/news/special", "ID" to 1010)
        // The first page gives 10 rows. loadMoreToLoading asks for the next page, which brings the
        // total to 13.
        TestServer.waitFor { topic.mAdapter.data.size == 10 }
        assertEquals("汛期将至，关注防汛动态，学习防汛知识。", topic.abstractTv.text)
        topic.mAdapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitFor { topic.mAdapter.data.size == 13 }
        val classes = topic.findViewById<RecyclerView>(R.id.column_rv)
        TestServer.waitFor { classes.findViewHolderForAdapterPosition(1) != null }
        // Tapping the second class narrows the list to that class's news, 1008 and 1009.
        classes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestServer.waitFor { topic.mAdapter.data.map { it.contentid } == listOf(1008, 1009) }
    }

    @Test
    fun theColumnsTopicsAndATopicClassesNewsAreListed() {
        val topics = open<SpecialListActivity>("/news/specialList", "ID" to 104)
        val rows = topics.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitFor { (rows.adapter as NewsListAdapter).data.map { it.title } == listOf("2024 防汛专题") }
        // as a topic page's "more" opens its class (comm/utils SpecialNewsListAction)
        com.pellavia.comm.utils.SpecialNewsListAction("防汛知识", "1010", "2")()
        val list = WebPages.launch<NewsListActivity>(WebPages.nextStarted())
        val adapter = list.findViewById<RecyclerView>(R.id.recycler_view).adapter as NewsListAdapter
        TestServer.waitFor { adapter.data.map { it.contentid } == listOf(1008, 1009) }
    }

    @Test
    fun theVideoFeedLoadsTheNextPageAtItsLastVideo() {
        // The video column's id list is the server's live data. It is extended here and put back
        // in finally, so later tests see the original.
        val ids = TestServer.server.data.getAsJsonObject("news").getAsJsonObject("lists").getAsJsonArray("103")
        val saved = ids.deepCopy()
        // With these nine ids added, the first page fills to 10 items and a further page exists.
        listOf(1001, 1004, 1005, 1006, 1007, 1008, 1009, 1011, 1012).forEach { ids.add(it) }
        try {
            val feed = open<NewsVideoActivity>("/news/video", "ID" to 103)
            val pager = feed.binding.viewPager
            // On a timeout, rethrows as an AssertionError that carries the item count and the
            // latest toast, so the failure shows why loading stopped.
            try { TestServer.waitFor { pager.adapter?.itemCount == 10 } } catch (e: IllegalStateException) { throw AssertionError("${pager.adapter?.itemCount} ${WebPages.toast()}") }
            // Moving to the last item, index 9, should load the next page and grow the count to
            // 11.
            pager.setCurrentItem(9, false)
            TestServer.waitFor { pager.adapter?.itemCount == 11 }
        } finally {
            // Puts the deep copy back in place of the extended array.
            TestServer.server.data.getAsJsonObject("news").getAsJsonObject("lists").add("103", saved)
        }
    }

    @Test
    fun hours24ListsTheNewestFirstAndLivePlaysItsStream() {
        val hours = open<Hours24Activity>("/news/hours24")
        val rows = hours.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitFor { (rows.adapter as? NewsListAdapter)?.data?.size == 10 }
        // The newest item, 1007, must come first.
        assertEquals(1007, (rows.adapter as NewsListAdapter).data[0].contentid)
        // a tap on the image-list row's picture opens its gallery
        TestServer.waitFor { (rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val gallery = WebPages.nextStarted()
        assertEquals(AtlasActivity::class.java.name to 1007, gallery.component!!.className to gallery.getIntExtra("ID", 0))
        val live = open<LiveActivity>("/news/live", "URL" to "http://127.0.0.1/live.m3u8")
        assertEquals("直播", live.findViewById<TextView>(com.pellavia.comm.R.id.toolbar_title).text)
        // Reads GSYVideoView's private mUrl field by reflection to check the stream the player was
        // given.
        val url = com.shuyu.gsyvideoplayer.video.base.GSYVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }
        assertEquals("http://127.0.0.1/live.m3u8", url.get(live.binding.player))
        // the player shows its top bar until told to hide it, and opens fullscreen with no cover
        assertEquals(View.VISIBLE, live.binding.player.backButton.visibility)
        live.binding.player.setShowTopView(false)
        assertEquals(View.GONE, live.binding.player.backButton.visibility)
        // No assertion follows, so the fullscreen click only has to complete without error.
        live.binding.player.fullscreenButton.performClick()
    }

    @Test
    fun aPraiseFromTheVideoFeedsShareSheetIsCountedOnce() {
        val feed = open<NewsVideoActivity>("/news/video", "ID" to 103)
        var page: NewsVideoFragment? = null
        // Takes the first video fragment that has a view, since pages can exist before their views
        // do. The assignment inside the lambda keeps the fragment for later steps.
        TestServer.waitFor { page = feed.supportFragmentManager.fragments.filterIsInstance<NewsVideoFragment>().firstOrNull { it.view != null }; page != null }
        val count = page!!.entity!!.diggEntity!!.diggNum ?: 0
        page!!.binding.shareLy.performClick()
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val views = ArrayList<View>()
        // Finds the share sheet's praise entry by its text, which is the current count followed by
        // 点赞.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(views, "${count}点赞", View.FIND_VIEWS_WITH_TEXT)
        var row = views.first()
        // Climbs from the matched text view to the RecyclerView's direct child, which is the
        // clickable row.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // The like label must show exactly one more than before the tap.
        assertEquals("${count + 1}", page!!.binding.likeTv.text.toString())
    }
}
