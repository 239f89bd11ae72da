/*
 * Robolectric tests that drive the news module's search, header subscription, leader, favourites
 * and reading-history screens. Each test opens an activity, either directly through launch or
 * through the intent the previous screen started (WebPages.nextStarted). It then polls with
 * TestServer.waitFor until the screen's lists hold the expected rows before asserting on them.
 * rows finds a shown RecyclerView by id and reads its BaseQuickAdapter data, and titles narrows
 * that to news titles. Some checks also call NewsApi directly through HttpClient to compare the
 * server's state with the screen.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.comm.WebPages
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.weight.MultiStateView
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.ui.MineSupport
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.base.NewsApi
import com.pellavia.www.company.sczszx.news.entity.HeaderEntity
import com.pellavia.www.company.sczszx.news.entity.LeaderEntity
import com.pellavia.www.company.sczszx.news.entity.Resumes
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fixed w360dp-h720dp qualifier gives every run the same screen size, so the same rows are
 * laid out. findViewHolderForAdapterPosition below only finds rows that have been bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class NewsSearchTest {

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    /**
     * An Int value goes in as an Int extra, and any other value is stored through toString. So
     * "ID" to 5 is readable with getIntExtra, while "ID" to 5L arrives only as the String "5".
     */
    private fun <T : FragmentActivity> launch(clazz: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(WebPages.app, clazz)
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
        return WebPages.launch(intent)
    }

    /**
     * Walks the view tree depth-first from the decor view and collects each shown RecyclerView
     * with this id; index picks among them in that order. If no list matches, or its adapter is
     * not a BaseQuickAdapter, the result is an empty list rather than an exception, so waitFor can
     * keep polling on it. The cast to T is unchecked: a wrong T fails only when an element is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> FragmentActivity.rows(id: Int = R.id.recycler_view, index: Int = 0): List<T> {
        val lists = mutableListOf<RecyclerView>()
        fun collect(view: View) {
            // isShown needs the view and every ancestor to be visible, so lists on hidden pages
            // are skipped and do not shift index.
            if (view is RecyclerView && view.id == id && view.isShown) lists += view
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(window.decorView)
        return (lists.getOrNull(index)?.adapter as? BaseQuickAdapter<T, *>)?.data ?: emptyList()
    }

    /**
     * Titles of the first shown recycler_view list, read as NewsEntity rows.
     */
    private fun titles(activity: FragmentActivity) = activity.rows<NewsEntity>().map { it.title }

    @Test
    fun aSearchListsTheMatchingNewsAndAnEmptyKeywordIsRefused() {
        val search = launch(SearchActivity::class.java)
        // Waits for the hot list before reading its first entry; reading [0] of a still-empty
        // adapter would throw.
        TestServer.waitFor { search.rows<String>(R.id.hot_recycler_view).isNotEmpty() }
        assertEquals("防汛", search.rows<String>(R.id.hot_recycler_view)[0])
        search.findViewById<View>(R.id.search_tv).performClick()
        assertEquals("请输入搜索内容", MineSupport.latestToast())
        // The empty keyword only toasts: no activity was started.
        assertNull(shadowOf(WebPages.app).nextStartedActivity)

        search.findViewById<TextView>(R.id.search_edt).text = "公园"
        MineSupport.afterThrottle()
        search.findViewById<View>(R.id.search_tv).performClick()
        // The intent the search click started is launched as the result list.
        val results = WebPages.launch<SearchListActivity>(WebPages.nextStarted())
        TestServer.waitFor { titles(results).isNotEmpty() }
        assertEquals(listOf("城区新建三座口袋公园"), titles(results))
        // the word is kept in the history
        assertEquals("公园", launch(SearchActivity::class.java).rows<String>(R.id.history_recycler_view)[0])
    }

    @Test
    fun subscribingAHeaderShowsItUnderMyHeaders() {
        MineSupport.login()
        val search = launch(SearchHeaderActivity::class.java)
        // Three headers must be loaded before row 0 can be tapped.
        TestServer.waitFor { search.rows<HeaderEntity>().size == 3 }
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        with(MineSupport) { list.tap(0) }
        // The tap is confirmed once row 0's isding becomes 1 in the adapter's own data.
        TestServer.waitFor { search.rows<HeaderEntity>()[0].isding == 1 }
        // Asks the server for the logged-in user's headers, bypassing the screen; the !! fails the
        // test if data is null.
        val mine = runBlocking {
            HttpClient.create(NewsApi::class.java).getMyHeader(mutableMapOf("uid" to com.pellavia.comm.manager.UserManager.uid)).data!!
        }
        assertEquals(listOf("东城发布"), mine.map { it.title })
        // a subscribed header opens its details: its news and its QR code
        MineSupport.afterThrottle()
        with(MineSupport) { list.tap(0) }
        val details = WebPages.launch<HeaderDetailsActivity>(WebPages.nextStarted())
        assertEquals("已订阅", details.binding.subscribeTv.text)
        // The details page fills its news list asynchronously; two titles are expected in server
        // order.
        TestServer.waitFor { titles(details).size == 2 }
        assertEquals(listOf("遂川：新建学校开学", "城区新建三座口袋公园"), titles(details))
    }

    @Test
    fun aLeadersDetailsShowResumeAndNews() {
        val leaders = launch(LeaderActivity::class.java)
        TestServer.waitFor { leaders.rows<LeaderEntity>().size == 2 }
        // The !! fails here if row 0 has not been laid out and bound.
        val row = leaders.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("城区新建三座口袋公园", row.findViewById<TextView>(R.id.tv_news_1).text)
        row.findViewById<View>(R.id.tv_click).performClick()
        val details = WebPages.launch<LeaderDetailsActivity>(WebPages.nextStarted())
        // The details activity received leader id 1 from the first row's click.
        assertEquals(1, details.leaderId)
        TestServer.waitFor { details.rows<Resumes>().size == 2 }
        assertEquals("区委书记", details.rows<Resumes>()[0].post)
        // the news page beside it
        TestServer.waitFor { details.rows<NewsEntity>(index = 1).size == 3 }
        assertEquals("2024 防汛专题", details.rows<NewsEntity>(index = 1)[2].title)
    }

    @Test
    fun favouritesAndHistoryListWhatTheUserCollectedAndReadAndClearingEmptiesThem() {
        MineSupport.login()
        // Two collect requests for ids "1001" and "1013" give the two favourites asserted below.
        CollectWorker.startCollect(WebPages.app, false, "1001", 1)
        CollectWorker.startCollect(WebPages.app, false, "1013", 1)
        // A single details fetch for 1014; the record list below expects exactly one title after
        // it.
        runBlocking { HttpClient.create(NewsApi::class.java).getNewsDetails(1014) }
        // The collection screen is opened only after some toast has appeared.
        TestServer.waitFor { MineSupport.latestToast() != null }

        TheRouter.build("/news/collection/needLogin").navigation()
        val collection = WebPages.launch<NewsCollectionActivity>(WebPages.nextStarted())
        TestServer.waitFor { titles(collection).size == 2 }
        // Compared as a set because the order of favourites is not asserted.
        assertEquals(setOf("城区新建三座口袋公园", "遂川：新建学校开学"), titles(collection).toSet())
        // one removed
        val kept = titles(collection)[1]
        val list = collection.findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_ll).performClick()
        TestServer.waitFor { titles(collection) == listOf(kept) }
        // all cleared
        collection.findViewById<View>(com.pellavia.comm.R.id.toolbar_menu_tv).performClick()
        TestServer.waitFor { titles(collection).isEmpty() }
        // After clearing, the multi-state view must be in state 2.
        assertEquals(2, collection.findViewById<MultiStateView>(R.id.multi_state_view).viewState)

        TheRouter.build("/news/record/needLogin").navigation()
        val record = WebPages.launch<NewsRecordActivity>(WebPages.nextStarted())
        TestServer.waitFor { titles(record).isNotEmpty() }
        assertEquals(listOf("泰和：高铁站扩建"), titles(record))
        record.findViewById<View>(com.pellavia.comm.R.id.toolbar_menu_tv).performClick()
        TestServer.waitFor { titles(record).isEmpty() }
        // Checks on the server side as well that clearing left no type "1" records.
        val left = runBlocking { HttpClient.create(NewsApi::class.java).getNewsRecord(mutableMapOf("type" to "1")).data!! }
        assertEquals(0, left.size)
    }
}
