/*
 * Opens the media channel screens by TheRouter path with a channel id, and checks what they list
 * from the test server and where a tap leads. It covers FM broadcasts per channel, a TV channel
 * opening WatchTvLiveActivity, a media list row opening its web page, and an unknown id showing
 * the server's error. WebPages.start and closeAll bracket each test. open routes the path, takes
 * the intent the navigation started, and launches it through WebPages.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.tvlive.ui.WatchTvLiveActivity
import com.pellavia.comm.WebPages
import com.pellavia.comm.weight.MultiStateView
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.media.R
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaChannelsTest {

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    /**
     * The type parameter comes from the caller, as in open<MediaFmActivity>. The route only starts
     * an intent; WebPages.launch builds the activity from it.
     */
    private fun <T : Activity> open(path: String, channelId: Int): T {
        TheRouter.build(path).withInt("ID", channelId).navigation()
        return WebPages.launch(WebPages.nextStarted())
    }

    /**
     * Needs the row to be laid out already: a position with no view holder throws on the non-null
     * assertion.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun fmListsTheBroadcastsOfTheSelectedChannel() {
        val fm = open<MediaFmActivity>("/media/fm", 2)
        val channels = fm.findViewById<RecyclerView>(R.id.recycler_view)
        // Written as a lambda because the broadcast list may not exist until the channel's data
        // arrives. Its id comes from the listen_news module.
        val broadcasts = { fm.findViewById<RecyclerView>(com.lorvivan.listen_news.R.id.recycler)?.adapter }
        // the first channel is selected and its broadcasts listed (those with audio)
        TestServer.waitFor { broadcasts()?.itemCount == 18 }
        // Selecting the second channel reloads the broadcasts. The count changing from 18 to 3
        // shows that the new channel's data arrived.
        channels.tap(1)
        TestServer.waitFor { broadcasts()?.itemCount == 3 }
        // After the switch, only the tapped channel is selected.
        val data = (channels.adapter as MediaFMAdapter).data
        assertEquals(listOf("听新闻" to false, "交通广播" to true), data.map { it.name to it.isSelect })
    }

    @Test
    fun aTvChannelOpensWatchTvOnIt() {
        val tv = open<MediaTvActivity>("/media/tv", 3)
        val channels = tv.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitFor { channels.adapter?.itemCount == 4 }
        channels.tap(1)
        // The started activity is read from the TV screen's shadow. Row 1 must pass id "2" and
        // become the only selected row of the four.
        val watch = shadowOf(tv).nextStartedActivity
        assertEquals(WatchTvLiveActivity::class.java.name to "2", watch.component!!.className to watch.getStringExtra("id"))
        assertEquals(listOf(false, true, false, false), (channels.adapter as MediaTvAdapter).data.map { it.isSelect })
    }

    @Test
    fun aMediaOfTheListOpensItsPage() {
        val list = open<MediaListActivity>("/media/list", 4)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitFor { rows.adapter?.itemCount == 3 }
        rows.tap(1)
        // The row opens a web page whose URL is built from the test server's base URL.
        val page = WebPages.nextStarted()
        assertEquals(TestServer.server.baseUrl() + "h5/media/west.html", page.getStringExtra("URL"))
        assertEquals("西城融媒", page.getStringExtra("TITLE"))
    }

    @Test
    fun anUnknownChannelShowsTheServersError() {
        val list = open<MediaListActivity>("/media/list", 99)
        // Channel 99 is unknown to the test server. The test waits for the state view to reach
        // state 1, then expects the server's message as a toast.
        TestServer.waitFor { list.findViewById<MultiStateView>(R.id.state_view).viewState == 1 }
        assertEquals("频道不存在", WebPages.toast())
    }
}
