/*
 * Tests the news tab and its column screens through WebPages and TestServer. It covers the
 * server's columns and first list, paging, the empty and error states, item taps by type,
 * subscribing and reordering channels, and switching city. setUp starts WebPages and clears every
 * table of AppDatabase, so column data from earlier tests is not reused. newsTab waits until
 * NewsFragment has columns, list waits for a column's NewsListFragment to hold data, and page
 * builds a /news/list fragment for any column inside a bare FragmentActivity.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.content.Intent
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.WebPages
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.StateEntity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.comm.view.MainActivity
import com.pellavia.www.company.sczszx.media.ui.PaperActivity
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsHomeTest {

    @Before
    fun setUp() {
        WebPages.start()
        AppDatabase.db.clearAllTables()
    }

    @After
    fun tearDown() = WebPages.closeAll()

    /** The main screen on its first tab, news, with the columns loaded */
    private fun newsTab(): NewsFragment {
        val main = WebPages.launch<MainActivity>(Intent(WebPages.app, MainActivity::class.java))
        val news = { main.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().singleOrNull() }
        // Columns fill in only after the server answers, so the fragment is polled until they
        // exist.
        TestServer.waitFor { news()?.columns?.isNotEmpty() == true }
        return news()!!
    }

    private fun NewsFragment.list(channelId: Int): NewsListFragment {
        var list: NewsListFragment? = null
        TestServer.waitFor {
            // The lambda assigns list on every round, so the match from the passing round is the
            // one returned.
            list = childFragmentManager.fragments.filterIsInstance<NewsListFragment>().firstOrNull { it.column?.channelId == channelId }
            list?.mAdapter?.data?.isNotEmpty() == true
        }
        return list!!
    }

    /** /news/list for this column, as a column page is made */
    private fun page(column: ColumnEntity): NewsListFragment {
        // The fragment is added with commitNow, so it is attached before the test starts polling
        // it.
        val fragment = TheRouter.build("/news/list").withString("modelid", "8").withParcelable("DATA", column).createFragment<NewsListFragment>()!!
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun theNewsTabListsTheServersColumnsAndTheFirstColumnsNews() {
        val news = newsTab()
        // The column names come back in the server's order.
        assertEquals(listOf("推荐", "遂川", "视频", "专题", "网页"), news.columns.map { it.channelName })
        val list = news.list(101)
        assertEquals(10, list.mAdapter.data.size)
        assertEquals("城区新建三座口袋公园", list.mAdapter.data[0].title)
    }

    @Test
    fun refreshAndLoadMorePageThrough() {
        val list = newsTab().list(101)
        // Page 1 gave 10 rows, and this load adds 2 more, for 12.
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitFor { list.mAdapter.data.size == 12 }
        // page holds the next page to request. It is 2 after the first page and 3 after 12 rows,
        // and it reaches 4 once an empty third page adds nothing.
        list.mAdapter.loadMoreModule.loadMoreToLoading()
        TestServer.waitFor { list.page == 4 }
        assertEquals(12, list.mAdapter.data.size)
        // Refresh reloads page 1, returning to 10 rows and page 2.
        list.onRefresh(list.binding.refreshLayout)
        TestServer.waitFor { list.page == 2 }
        assertEquals(10, list.mAdapter.data.size)
    }

    @Test
    fun anEmptyColumnShowsTheEmptyStateAndAServerErrorTheRetryState() {
        val empty = page(ColumnEntity(channelId = 106, channelName = "体育", type = 8))
        // The empty column settles on view state 2, and channel 999, which the server cannot
        // serve, settles on view state 1.
        TestServer.waitFor { empty.binding.multiStateView.viewState == 2 }
        val missing = page(ColumnEntity(channelId = 999, channelName = "无", type = 8))
        TestServer.waitFor { missing.binding.multiStateView.viewState == 1 }
        // the retry loads page 1 again; its error may come back before the tap returns
        val states = mutableListOf<Int>()
        // observeForever records every state. The clear that follows drops the value LiveData
        // replays when the observer subscribes.
        missing.mModel.getNewsListLiveData.state.observeForever { states += it.stateCode }
        states.clear()
        missing.binding.multiStateView.getView(1)!!.performClick()
        // Both states must be seen in order, which is why they are recorded and not read at the
        // end.
        TestServer.waitFor { states == listOf(StateEntity.LOADING, StateEntity.ERROR) }
        assertEquals(1, missing.binding.multiStateView.viewState)
    }

    @Test
    fun aTappedItemOpensItsScreenByType() {
        val list = newsTab().list(101)
        val rv = list.binding.recyclerView
        // Only laid-out rows have view holders, so the list scrolls first.
        rv.scrollToPosition(8)
        TestServer.waitFor { rv.findViewHolderForAdapterPosition(8) != null }
        rv.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        val web = WebPages.nextStarted()
        assertEquals(SimpleWebActivity::class.java.name, web.component!!.className)
        // The row at position 8 opens SimpleWebActivity with a URL ending in the page path.
        assertTrue(web.getStringExtra("URL")!!.endsWith("/h5/activity.html"))
        // the service strip's e-paper entry
        rv.scrollToPosition(1)
        TestServer.waitFor { rv.findViewHolderForAdapterPosition(1) != null }
        val strip = rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(com.pellavia.www.company.sczszx.news.R.id.recycler_view)
        TestServer.waitFor { strip.findViewHolderForAdapterPosition(2) != null }
        // The strip's third entry opens PaperActivity.
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(PaperActivity::class.java.name, WebPages.nextStarted().component!!.className)
    }

    @Test
    fun subscribingAndReorderingChannelsPersists() {
        val news = newsTab()
        // 体育 is new, which marks its category until it is added
        AppDatabase.db.columnDao.let { dao -> dao.insert(dao.getAllByModelAndGroupsAndCat("8", 2, intArrayOf(3))!!.first { it.channelName == "体育" }.apply { newAdded = true }) }
        val subscribe = WebPages.launch<SubscribeActivity>(Intent(WebPages.app, SubscribeActivity::class.java).putExtra("modelid", "8"))
        val content = subscribe.binding.channelTagView.getChildAt(0) as LinearLayout
        TestServer.waitFor { content.childCount == 6 }
        // Menu 2 shows as new while 体育 is waiting to be added.
        assertTrue(subscribe.mModel.menus[2].isNew)
        // the category 兴趣 holds 体育 and 科技
        val interests = content.getChildAt(5) as RecyclerView
        TestServer.waitFor { interests.findViewHolderForAdapterPosition(0) != null }
        // Adding the interest category's first channel clears the new mark.
        interests.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestServer.waitFor { !subscribe.mModel.menus[2].isNew }
        // Moving position 1 to 2 is allowed, while moving position 0 is refused, so the first
        // channel stays first.
        assertTrue(subscribe.binding.channelTagView.moveChannel(1, 2))
        assertEquals(false, subscribe.binding.channelTagView.moveChannel(0, 1))
        // Going back saves the order. The saved list has 视频 ahead of 遂川 and 体育 at the end.
        subscribe.onBackPressed()
        TestServer.waitFor { subscribe.isFinishing }
        val saved = listOf("推荐", "视频", "遂川", "专题", "网页", "体育")
        // The order is stored in group 1 of model 8 and also reaches the news tab that is already
        // open.
        TestServer.waitFor { AppDatabase.db.columnDao.getAllByModelAndGroup("8", 1)!!.map { it.channelName } == saved }
        TestServer.waitFor { news.columns.map { it.channelName } == saved }
    }

    @Test
    fun switchingCitySwitchesTheCityColumn() {
        val news = newsTab()
        // a city with no initial is listed under an empty header
        val cities = TestServer.server.data.getAsJsonObject("news").getAsJsonObject("cityColumns").getAsJsonArray("8")
        // Removes the last city's initial so it lands under the empty header. finally puts it back
        // even if loading fails.
        val initial = cities.last().asJsonObject.remove("initial")
        val location = try {
            WebPages.launch<LocationActivity>(Intent(WebPages.app, LocationActivity::class.java).putExtra("modelid", "8")).also {
                TestServer.waitFor { it.mAdapter.data.size == 4 }
            }
        } finally {
            cities.last().asJsonObject.add("initial", initial)
        }
        // Position 2 is 泰和.
        assertEquals("泰和", location.mAdapter.getItem(2).channelName)
        location.binding.e.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TestServer.waitFor { location.isFinishing }
        assertEquals("泰和", UserManager.city)
        // The second column becomes that city's column, channel 202.
        TestServer.waitFor { news.columns[1].channelId == 202 }
        assertEquals("泰和", news.columns[1].channelName)
        // Selecting page 1 lets that column's list load, so list(202) can find it.
        news.binding.viewPager.currentItem = 1
        assertEquals("泰和：高铁站扩建", news.list(202).mAdapter.data.single().title)
    }
}
