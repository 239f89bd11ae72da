/*
 * Robolectric tests drive WatchTvLiveActivity against the shared TestServer, checking which
 * channels it lists and plays and how its programme list pages. Each test launches the activity
 * through a stored ActivityController. It then polls with TestServer.waitFor until the server's
 * replies reach the channel grid, the player or the programme list. Playing streams are read from
 * the shadow of the VideoView inside VideoPlayView, and programmes are read from the list
 * adapter's data after opening the screen by a custom-scheme deep link. setUp must start the
 * server before any launch, and tearDown shuts down the controller that launch stored.
 */
package com.lorvivan.tvlive.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.base.utils.DateUtils
import com.lorvivan.tvlive.ui.WatchTvLiveActivity
import com.pellavia.www.company.sczszx.TestServer
import com.zjonline.view.LoadingView
import com.zjonline.view.TitleView
import com.zjonline.view.video.VideoPlayView
import com.zjonline.xsb_news.R
import com.zjonline.xsb_news_common.bean.NewsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVideoView
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WatchTvLiveTest {
    /**
     * Set only by launch. It stays null in a test that builds no activity, and the chained ?.
     * calls in tearDown then do nothing.
     */
    private var controller: ActivityController<WatchTvLiveActivity>? = null

    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * returned activity is already laid out when the test reads its views.
     */
    private fun launch(intent: Intent): WatchTvLiveActivity =
        Robolectric.buildActivity(WatchTvLiveActivity::class.java, intent).also { controller = it }.setup().get()

    private fun channelGrid(activity: WatchTvLiveActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Takes the first child of VideoPlayView as a VideoView. The cast throws if the layout puts
     * another view first. Each call looks the view up again, so after a tap it shows the stream
     * now set.
     */
    private fun playing(activity: WatchTvLiveActivity): ShadowVideoView =
        shadowOf(activity.findViewById<VideoPlayView>(R.id.video_play_view).getChildAt(0) as VideoView)

    /**
     * Clicks the item view bound at that adapter position. The !! fails the test if that holder is
     * not laid out, so only on-screen positions can be tapped.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun listsTheServersChannelsAndPlaysTheChosenOne() {
        // Extra id "2" chooses the first channel to play; the assertions expect the city stream,
        // not the channel at grid position 0.
        val activity = launch(Intent().putExtra("id", "2"))
        val grid = channelGrid(activity)
        // Channels arrive asynchronously, so nothing is read until all four are bound.
        TestServer.waitFor { grid.adapter!!.itemCount == 4 }
        val base = TestServer.server.baseUrl()
        // Expected addresses are built from TestServer's base URL plus a relative path, so they
        // follow whatever base the server reports.
        assertEquals(base + "h5/live/city.m3u8", playing(activity).videoPath)
        assertEquals(ShadowVideoView.START, playing(activity).currentVideoState)

        grid.tap(0)
        assertEquals(base + "h5/live/news.m3u8", playing(activity).videoPath)
        assertEquals("新闻综合", activity.findViewById<VideoPlayView>(R.id.video_play_view).title)
        // share sends the channel now playing
        activity.findViewById<TitleView>(R.id.title_view).rightTwo.performClick()
        // The share action starts a chooser, and the send intent travels inside it as
        // EXTRA_INTENT, so the shared text is read from that inner intent.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link names id 1, the channel tapped at position 0, not the id 2 the activity was
        // launched with.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(base + "h5/tv.html?id=1"))
    }

    @Test
    fun aLiveActivityChannelPlaysTheAddressTheServerSigns() {
        val activity = launch(Intent())
        val grid = channelGrid(activity)
        TestServer.waitFor { grid.adapter!!.itemCount == 4 }
        // The tap is followed by a second round trip for a signed address, so the new path is
        // polled for rather than asserted at once.
        grid.tap(2)
        TestServer.waitFor { playing(activity).videoPath.contains("public-live") }
        // Only the part up to the auth_key parameter is fixed; the key's value is not checked.
        assertTrue(playing(activity).videoPath.startsWith(TestServer.server.baseUrl() + "h5/live/public-live.m3u8?auth_key="))
    }

    @Test
    fun aFailedChannelListOffersReloading() {
        val baseUrl = System.getProperty("api.baseUrl")
        // Pointing api.baseUrl at an unreachable address makes the channel request fail, so the
        // loading view shows its failure text.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1/")
        // The property is restored in finally even if the wait times out, so the reload below and
        // later tests reach TestServer again.
        val activity = try {
            launch(Intent()).also { a ->
                TestServer.waitFor { a.findViewById<LoadingView>(R.id.loading_view).texts().any { it.contains("网络不给力") } }
            }
        } finally {
            System.setProperty("api.baseUrl", baseUrl)
        }
        // Clicking the loading view retries. The property already points back at TestServer, so
        // this request succeeds, the four channels load and the view hides.
        activity.findViewById<LoadingView>(R.id.loading_view).performClick()
        TestServer.waitFor { channelGrid(activity).adapter!!.itemCount == 4 }
        assertEquals(View.GONE, activity.findViewById<LoadingView>(R.id.loading_view).visibility)
    }

    /**
     * Gathers the text of every TextView under this view, depth first, so a message can be found
     * without knowing the loading view's layout. Other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Reads the adapter's backing data rather than bound rows, so items scrolled off screen still
     * count. The unchecked cast assumes the adapter holds NewsBean items.
     */
    private fun programmes(activity: WatchTvLiveActivity): List<NewsBean> {
        val list = activity.findViewById<RecyclerView>(R.id.fwtwl_video_list_rv)
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as com.zjonline.adapter.BaseRecyclerAdapter<NewsBean, *>).data
    }

    /**
     * The stream address is URL-encoded so its colon and slashes stay inside the tv_url value.
     * channel_id picks the channel whose schedule the server sends.
     */
    private fun deepLink(channel: String) = Intent(Intent.ACTION_VIEW, Uri.parse(
        "sczszx://tvlive/watchTvLive3?tv_url=" + Uri.encode("http://127.0.0.1/live/news.m3u8") + "&channel_id=$channel"))

    @Test
    fun theProgrammeListPagesByDay() {
        val activity = launch(deepLink("201"))
        // The first page holds 60 programmes. Loading more brings it to 72, so the second page
        // adds 12.
        TestServer.waitFor { programmes(activity).size == 60 }
        val today = LocalDate.now()
        // Each programme URL carries the requested date in ISO form, as LocalDate.toString writes
        // it. On first load that date is today.
        assertTrue(programmes(activity)[0].url.contains("date=$today"))
        activity.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.fwtwl_smart_refresh).autoLoadMore()
        // autoLoadMore runs an animation before asking for more, so a second of main-looper time
        // is advanced; without it the wait below would never see the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pull-up animation
        TestServer.waitFor { programmes(activity).size == 72 }
        // Index 71 is the last item of the 72, the end of the second page.
        assertEquals("23:40 体育快讯", programmes(activity)[71].list_title)

        // another day of the month
        val day = if (today.dayOfMonth == 1) 1 else today.dayOfMonth - 1
        // Day cells are zero-based. On the 15th, day is 14 and the tap hits position 13. On the
        // 1st, day stays 1 and position 0 is tapped, because the day before lies in another month.
        activity.findViewById<RecyclerView>(R.id.fwtwl_time_recycler).tap(day - 1)
        // Choosing a day replaces the list instead of appending to it: it drops back to one
        // 60-item page whose first URL carries the chosen date.
        TestServer.waitFor { programmes(activity).size == 60 && programmes(activity)[0].url.contains("date=${today.withDayOfMonth(day)}") }
    }

    @Test
    fun anUnknownProgrammeChannelShowsTheServersError() {
        // The server doesn't know channel 999. Its error text appears in the programme screen's
        // own LoadingView (id loading), not the channel list's loading_view.
        val activity = launch(deepLink("999"))
        TestServer.waitFor { activity.findViewById<LoadingView>(R.id.loading).texts().any { it.contains("频道不存在") } }
        // An error reply leaves the programme list empty.
        assertTrue(programmes(activity).isEmpty())
    }

    @Test
    fun daysAfterTodayAndNonDatesAreInvalid() {
        val today = LocalDate.now()
        // Today is a valid date. Tomorrow is not, and neither is a day that February lacks.
        assertFalse(DateUtils.isInvalidDate(today.toString()))
        assertTrue(DateUtils.isInvalidDate(today.plusDays(1).toString()))
        assertTrue(DateUtils.isInvalidDate("2025-02-30"))
        // getMonthDays returns one entry per day of the given date's month: 29 for a leap-year
        // February.
        assertEquals(29, DateUtils.getMonthDays("2024-02-10").size)
    }
}
