/*
 * Checks the media tab of MainActivity. Its grid must list the server's menu, and an item must
 * open the screen for its type. When the server can't be reached, the tab's state view must change
 * and a toast must appear. main() launches MainActivity through WebPages and taps the tab bar's
 * second child. mediaView looks inside the single MediaFragment and returns null while that
 * fragment or its view doesn't exist yet.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.WebPages
import com.pellavia.comm.weight.MultiStateView
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.comm.view.MainActivity
import com.pellavia.www.company.sczszx.media.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaTabTest {

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    /** The main screen on its media tab (the second, after news) */
    private fun main() = WebPages.launch<MainActivity>(Intent(WebPages.app, MainActivity::class.java)).also {
        it.binding.tabBar.getChildAt(1).performClick()
    }

    private fun <T : View> MainActivity.mediaView(id: Int): T? =
        supportFragmentManager.fragments.filterIsInstance<MediaFragment>().singleOrNull()?.view?.findViewById(id)

    @Test
    fun theTabListsTheServersMenuAndAnItemOpensItsScreenByType() {
        val main = main()
        // Written as a lambda, so each use finds the grid afresh after the taps and launches in
        // between.
        val grid = { main.mediaView<RecyclerView>(R.id.recycler_view)!! }
        TestServer.waitFor { main.mediaView<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 4 }
        // Item 2 must open MediaTvActivity with channel id 3 and type 3, and item 0 must open
        // PaperActivity.
        grid().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val tv = WebPages.launch<MediaTvActivity>(WebPages.nextStarted())
        assertEquals(3 to 3, tv.channelId to tv.type)
        grid().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PaperActivity::class.java.name, WebPages.nextStarted().component!!.className)
    }

    @Test
    fun anUnreachableServerShowsTheRetryView() {
        val baseUrl = System.getProperty("api.baseUrl")
        // Port 1 on localhost is not expected to answer, so the tab's requests fail. The property
        // is set before main() so the tab's first request uses it. It is restored in finally, so
        // later tests in this JVM reach the test server again even if the wait times out.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/")
        try {
            val main = main()
            TestServer.waitFor { main.mediaView<MultiStateView>(R.id.state_view)?.viewState == 1 }
            assertTrue(WebPages.toast()!!.isNotEmpty())
        } finally {
            System.setProperty("api.baseUrl", baseUrl)
        }
    }
}
