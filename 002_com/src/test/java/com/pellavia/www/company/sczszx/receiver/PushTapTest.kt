/*
 * Robolectric tests of what a tapped push notification opens. tap sends the push service's
 * RECEIVE_MESSAGE broadcast to the app's package with the given JSON extras, then idles the main
 * looper so the receiving code runs before any assertion. With MainActivity running, a tap
 * carrying a type and targetId starts the news details route with an Int ID. With the app closed,
 * a tap starts LoadingActivity with a PushEntity, which in turn starts MainActivity and then the
 * details. Extras without content start nothing while running, and only LoadingActivity and then
 * MainActivity when closed.
 */
package com.pellavia.www.company.sczszx.receiver

import android.content.Intent
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.pellavia.comm.WebPages
import com.pellavia.comm.WebPages.app
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.PushEntity
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.comm.view.LoadingActivity
import com.pellavia.www.company.sczszx.comm.view.MainActivity
import com.therouter.router.matchRouteMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTapTest {

    @Before
    fun setUp() {
        WebPages.start()
        UserManager.setFirstJoin(false)
    }

    @After
    fun tearDown() = WebPages.closeAll()

    /** The push service's broadcast of a tapped notification with these extras. */
    private fun tap(extras: String?) {
        // The category and setPackage restrict delivery to PKG, so the broadcast reaches only this
        // app's receivers for that action.
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(PKG).setPackage(PKG)
            .putExtra(JPushInterface.EXTRA_EXTRA, extras))
        // Broadcasts are delivered on the main looper; without idling it, no activity would have
        // been started yet when the assertions run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Passes only if the intent's class is the one TheRouter maps to DETAILS. The ID must also be
     * an Int extra equal to id; the default of 0 makes a missing ID fail.
     */
    private fun assertOpensNews(intent: Intent, id: Int) {
        assertEquals(matchRouteMap(DETAILS)!!.className, intent.component!!.className)
        assertEquals(id, intent.getIntExtra("ID", 0))
    }

    @Test
    fun tapWhileRunningOpensTheContent() {
        WebPages.launch<MainActivity>(Intent(app, MainActivity::class.java))
        // targetId is given as the string "1001" here, yet it must arrive as the Int extra 1001.
        tap("""{"type":"news","targetId":"1001"}""")
        assertOpensNews(WebPages.nextStarted(), 1001)
    }

    @Test
    fun tapWhileClosedStartsTheAppThenTheContent() {
        // A numeric targetId of 1002 must be kept as the String "1002" in PushEntity.targetId, and
        // it must reach the details as the Int 1002.
        tap("""{"type":"video","targetId":1002}""")
        val start = WebPages.nextStarted()
        assertEquals(LoadingActivity::class.java.name, start.component!!.className)
        assertEquals("1002", (start.getSerializableExtra("DATA") as PushEntity).targetId)

        val loading = WebPages.launch<LoadingActivity>(start)
        TestServer.waitFor { loading.isFinishing }
        // the latest start first: the content over the main screen
        val details = shadowOf(app).nextStartedActivity
        assertOpensNews(details, 1002)
        // The details started by LoadingActivity must carry BOOLEAN true.
        assertEquals(true, details.getBooleanExtra("BOOLEAN", false))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun tapWithoutContentOpensNothingMore() {
        WebPages.launch<MainActivity>(Intent(app, MainActivity::class.java))
        // Null extras, JSON with no target and text that is not JSON must all start nothing while
        // the app runs.
        tap(null)
        tap("""{"title":"早间新闻"}""")
        tap("not json")
        assertNull(shadowOf(app).nextStartedActivity)

        // closed: the app starts on its main screen alone
        WebPages.closeAll()
        tap("{}")
        val start = WebPages.nextStarted()
        // A tap with no content attaches no PushEntity to the start intent.
        assertNull(start.getSerializableExtra("DATA"))
        WebPages.launch<LoadingActivity>(start)
        assertEquals(MainActivity::class.java.name, WebPages.nextStarted().component!!.className)
        // Nothing follows MainActivity: no details screen is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private companion object {
        /**
         * PKG must equal the app's package for the setPackage delivery in tap; DETAILS is the
         * route whose class assertOpensNews expects.
         */
        const val PKG = "com.pellavia.www.company.sczszx"
        const val DETAILS = "/news/newsDetails"
    }
}
