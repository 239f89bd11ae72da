/*
 * Robolectric tests open PlayerActivity by its route and follow its media player through the
 * activity lifecycle. setUp registers the video URL with ShadowMediaPlayer and keeps the shadow of
 * each MediaPlayer created, so player ends up as the last one made. Tests then compare that
 * shadow's state and the GSY player view's state after taps, back presses and lifecycle steps.
 */
package com.pellavia.comm.ui

import android.content.pm.ActivityInfo
import android.os.Looper
import com.pellavia.www.company.sczszx.TestServer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val url = "http://127.0.0.1/video/1.mp4"
    /**
     * Filled by the create listener. It stays null if no MediaPlayer is made, and the !! below
     * then fails the test.
     */
    private var player: ShadowMediaPlayer? = null

    @Before
    fun setUp() {
        TestServer.start()
        // Registers a 60 000 ms duration with zero preparation delay, so the shadow player can
        // prepare this source; ShadowMediaPlayer rejects a source that was never registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
    }

    /** Opens /comm/player as VideoAction does and runs the activity that the route starts. */
    private fun openByRoute(): ActivityController<PlayerActivity> {
        val app = RuntimeEnvironment.getApplication()
        TheRouter.build("/comm/player").withString("URL", url).withString("TITLE", "视频标题").navigation(app)
        // The route may start the activity later, so the app's started-activity queue is peeked
        // until something appears; the intent is then taken from it.
        TestServer.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun routeOpensPlayerThatPlaysItsUrl() {
        val activity = openByRoute().get()
        // Idling runs work posted to the main looper, such as starting playback, before any state
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("视频标题", activity.binding.videoPlayer.titleTextView.text.toString())
        assertEquals(DataSource.toDataSource(url), player!!.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, activity.binding.videoPlayer.currentState)
    }

    @Test
    fun fullScreenTurnsToLandscapeAndBackLeavesItBeforeClosing() {
        val activity = openByRoute().get()
        activity.binding.videoPlayer.fullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // past the 800 ms in which a second tap on the fullscreen button is ignored
        Thread.sleep(850)
        // The first back leaves full screen, returns to portrait and keeps the activity open. Only
        // the second back finishes it.
        activity.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingPausesReturningResumesAndClosingReleases() {
        val controller = openByRoute()
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing pauses the media player and resuming starts it again. Destroying releases it,
        // which the shadow shows as END, and resets the view to its normal state.
        controller.pause()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player!!.state)
        controller.resume()
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, player!!.state)
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, controller.get().binding.videoPlayer.currentState)
    }
}
