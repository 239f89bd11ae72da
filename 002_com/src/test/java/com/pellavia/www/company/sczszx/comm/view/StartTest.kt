/*
 * Drives the launch flow through LoadingActivity and MainActivity against the test server. It
 * covers the first-run privacy consent, agreeing to or refusing it, skipping it on later runs, and
 * the update dialog. Every activity goes through launch, so tearDown can pause, stop and destroy
 * it after each test. Tests that depend on network answers use TestServer.waitFor, which turns the
 * main looper until the condition holds or ten seconds pass. Dialogs are found through
 * Robolectric's latest dialog, and only while it is still showing.
 */
package com.pellavia.www.company.sczszx.comm.view

import android.app.Dialog
import android.view.View
import android.widget.TextView
import cn.jiguang.api.utils.JCollectionAuth
import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.R
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.weight.showUpdateApp
import com.pellavia.www.company.sczszx.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Holds the controllers of the activities launched in this test, in launch order. The list
     * starts empty for each test, because JUnit makes a new instance for every test method.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() {
        // Takes each launched activity through the rest of its lifecycle, so none is left running
        // into the next test.
        controllers.forEach { it.pause().stop().destroy() }
    }

    private fun <T : android.app.Activity> launch(clazz: Class<T>): T =
        Robolectric.buildActivity(clazz).also { controllers += it }.setup().get()

    /**
     * Returns null when no dialog was shown or the latest one was dismissed, so a dismissed dialog
     * never satisfies a wait.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun firstRunAsksConsentThenOpensMain() {
        val loading = launch(LoadingActivity::class.java)
        TestServer.waitFor { latestDialog() != null }
        val dialog = latestDialog()!!
        assertTrue(dialog.findViewById<TextView>(R.id.content_tv).text.contains("隐私政策"))

        dialog.click(R.id.i_got_it_tv)
        // Waits for either a started activity or the finish. The assertions below then require the
        // finish, the first-join flag cleared and collection authorization granted.
        TestServer.waitFor { shadowOf(loading).nextStartedActivity != null || loading.isFinishing }
        assertTrue(loading.isFinishing)
        assertFalse(UserManager.isFirstJoin())
        assertTrue(JCollectionAuth.getAuth(loading))
        // the links in the dialog came from the server's system config
        assertTrue(UserManager.getSystemConfig().contains(TestServer.server.baseUrl() + "h5/privacy.html"))
    }

    @Test
    fun laterRunSkipsConsent() {
        // Marks the app as already joined, so no consent dialog may appear and LoadingActivity
        // must go straight to MainActivity.
        UserManager.setFirstJoin(false)
        val loading = launch(LoadingActivity::class.java)
        TestServer.waitFor { loading.isFinishing }
        assertNull(latestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(loading).nextStartedActivity.component!!.className)
    }

    @Test
    fun initEndingAfterBackingOutKeepsMainClosed() {
        val loading = launch(LoadingActivity::class.java)
        // Backs out first, then runs the init callback by hand with a finished message. No
        // activity may have been started after the back press.
        loading.onBackPressed()
        InitDataCallback(loading).invoke("init finished")
        assertNull(shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun disagreeCloses() {
        val loading = launch(LoadingActivity::class.java)
        TestServer.waitFor { latestDialog() != null }
        // Refusing consent must finish the screen while leaving the first-join flag set and
        // collection authorization off, as on a first run.
        latestDialog()!!.click(R.id.i_not_got_it_tv)
        assertTrue(loading.isFinishing)
        assertTrue(UserManager.isFirstJoin())
        assertFalse(JCollectionAuth.getAuth(loading))
        assertNull(shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun mainShowsUpdateFromServer() {
        // The app is already past consent, so the only dialog awaited is the update dialog built
        // from the server's answer.
        UserManager.setFirstJoin(false)
        launch(MainActivity::class.java)
        TestServer.waitFor { latestDialog() != null }
        val dialog = latestDialog()!!
        assertTrue(dialog.findViewById<TextView>(R.id.content).text.contains("修复已知问题"))
        // not forced: it can be closed
        dialog.click(R.id.close)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        val main = launch(MainActivity::class.java)
        // Builds and shows the update dialog directly with isForceUpdate set. Its close view must
        // be gone, and a back press must leave it showing.
        val dialog = MaterialDialog(main).showUpdateApp("new", isForceUpdate = true).also { it.show() }
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.close).visibility)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
