/*
 * Robolectric tests of the volunteer module. They cover login through the web page bridge, paging
 * the project list, project and user details, the scanned check-in whose signature the server
 * verifies, and the profile page's refusal and error states. open navigates a TheRouter path with
 * extras and launches the intent that navigation started. volunteerLogin stores a volunteer in
 * UserManager from a direct API login. Results come from TestServer and are polled with waitFor.
 * Some tests read or change TestServer.server.data directly to check or prepare what the server
 * holds.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.gson.JsonParser
import com.pellavia.comm.WebPages
import com.pellavia.comm.WebPages.bridge
import com.pellavia.comm.WebPages.webView
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.comm.http.ApiException
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.ScanActivity
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.ui.MineSupport
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.tap
import com.pellavia.www.company.sczszx.volunteer.R
import com.pellavia.www.company.sczszx.volunteer.base.VolunteerApi
import android.widget.TextView
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class VolunteerTest {

    @Before
    fun setUp() = WebPages.start()

    @After
    fun tearDown() = WebPages.closeAll()

    /**
     * An Int value goes through withInt and any other value through withString after toString, so
     * "ID" to 99 is read as an int by the target.
     */
    private fun <T : Activity> open(path: String, vararg extras: Pair<String, Any>): T {
        val navigator = TheRouter.build(path)
        for ((key, value) in extras) if (value is Int) navigator.withInt(key, value) else navigator.withString(key, value.toString())
        navigator.navigation()
        return WebPages.launch(WebPages.nextStarted())
    }

    private fun volunteerLogin() {
        // Logs in through the API itself, not the UI; the !! fails the test if the login returns
        // no data.
        UserManager.volunteerUserInfo = runBlocking { HttpClient.create(CommApi::class.java).volunteerLogin("zhiyuan01", "123456").data!! }
    }

    /**
     * Fails with ClassCastException if the list holds a different adapter.
     */
    private val VolunteerMainActivity.projects get() = binding.recyclerView.adapter as VolunteerProjectAdapter

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun volunteerLoggedInThroughTheBridgeSeesTheProjects() {
        // Any page in the WebView gives access to its bridge; the privacy page is loaded from the
        // test server's base URL.
        val page = WebPages.open("URL" to TestServer.server.baseUrl() + "h5/privacy.html")
        // The callback name "cb" is passed through; the test only waits for UserManager to report
        // a volunteer user.
        page.webView.bridge.jumpVolLogin("zhiyuan01", "123456", "cb")
        TestServer.waitFor { UserManager.isVolunteerUser }
        page.webView.bridge.jumpJinRuDaKa("cb")
        val main = WebPages.launch<VolunteerMainActivity>(WebPages.nextStarted())
        // Ten projects make a full first page.
        TestServer.waitFor { main.projects.data.size == 10 }
        assertEquals("社区环境整治", main.projects.data[0].project_name)
    }

    @Test
    fun projectsPageOnUntilAPageComesBackEmpty() {
        // Paging trace: the first page gives 10 rows. Scrolling to position 10, just past them,
        // loads a second page of 1, giving 11. Scrolling to 11 loads again and gets nothing, so
        // the load-more status becomes End and the size stays 11.
        val main = open<VolunteerMainActivity>("/volunteer/main")
        TestServer.waitFor { main.projects.data.size == 10 }
        main.binding.recyclerView.scrollToPosition(10)
        TestServer.waitFor { main.projects.data.size == 11 }
        assertEquals("运动会服务", main.projects.data[10].project_name)
        main.binding.recyclerView.scrollToPosition(11)
        TestServer.waitFor { main.projects.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(11, main.projects.data.size)
    }

    @Test
    fun tappedProjectShowsItsDetails() {
        val main = open<VolunteerMainActivity>("/volunteer/main")
        TestServer.waitFor { main.projects.data.size == 10 }
        // Taps the third project; its details must show that project's name and start time.
        main.binding.recyclerView.tap(2)
        val details = WebPages.launch<VolunteerProjectDetailsActivity>(WebPages.nextStarted())
        TestServer.waitFor { details.binding.project.nameTv.text == "文明交通劝导" }
        assertEquals("开始时间：2026-03-07 09:00:00", details.binding.project.startTimeTv.text.toString())
    }

    @Test
    fun unknownProjectToastsTheServersMessageWithItsCode() {
        // Project 99 is unknown: the expected toast joins the server's message and its code on two
        // lines.
        open<VolunteerProjectDetailsActivity>("/volunteer/projectDetails", "ID" to 99)
        TestServer.waitFor { WebPages.toast() == "没有这个项目\n错误码：404" }
    }

    @Test
    fun scannedCheckInIsStoredAndAForgedSignatureRefused() {
        MineSupport.login("13800000000")
        val main = open<VolunteerMainActivity>("/volunteer/main")
        // The first menu entry must start ScanActivity for a result, with DATA true.
        main.binding.menuRecycler.tap(0)
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        assertTrue(scan.getBooleanExtra("DATA", false))
        // The scanned text "3" is fed back as the result and becomes pid "3" in the stored
        // check-in below.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("DATA", "3"))
        val punch = WebPages.launch<VolunteerPunchActivity>(WebPages.nextStarted())
        assertEquals("签到", punch.binding.punchBtn.text.toString())

        // The click sends the check-in; the page finishing marks that it completed.
        punch.binding.punchBtn.performClick()
        TestServer.waitFor { punch.isFinishing }
        // Reads the server's stored check-ins; the last one is the one just sent.
        val punches = TestServer.server.data.getAsJsonArray("volunteerPunches")
        val stored = punches.last().asJsonObject
        assertEquals(listOf("3", "1", "1", "11"), listOf("pid", "uid", "bj", "zid").map { stored.get(it).asString })

        // the same check-in turned into a sign-out keeps its signature: refused, nothing stored
        val forged = stored.keySet().filter { it != "time" }.associateWith { stored.get(it).asString } + ("bj" to "2")
        // runCatching keeps the failure; a success or another exception type fails the cast below
        // instead.
        val refused = runCatching { runBlocking { HttpClient.create(VolunteerApi::class.java).volunteerPunch(forged) } }
        assertEquals(400, (refused.exceptionOrNull() as ApiException).code)
        // The last stored check-in is unchanged, so the refused request appended nothing.
        assertEquals(stored, punches.last())
    }

    @Test
    fun userListAndProfileShowTheServersData() {
        volunteerLogin()
        val list = open<VolunteerUserListActivity>("/volunteer/userList")
        val users = list.binding.recyclerView.adapter as VolunteerUserAdapter
        TestServer.waitFor { users.data.isNotEmpty() }
        // The list must show the two users in server order.
        assertEquals(listOf("李明", "王芳"), users.data.map { it.usernames })

        // Taps the second user; that user's profile gets a title naming them.
        list.binding.recyclerView.tap(1)
        val other = WebPages.launch<VolunteerUserInfoActivity>(WebPages.nextStarted())
        TestServer.waitFor { other.binding.d.text == "王芳" }
        assertEquals("王芳的资料", other.text(com.pellavia.comm.R.id.toolbar_title))
        assertEquals("服务类别：助老助残", other.binding.j.text.toString())

        // Opening id 1, the logged-in volunteer's own profile, gives the volunteer_data title
        // instead.
        val own = open<VolunteerUserInfoActivity>("/volunteer/userInfo", "ID" to 1)
        TestServer.waitFor { own.binding.d.text == "李明" }
        assertEquals(own.getString(R.string.volunteer_data), own.text(com.pellavia.comm.R.id.toolbar_title))
    }

    @Test
    fun nonVolunteerIsTurnedAwayFromTheProfile() {
        // An empty entity stands for a user who is not a volunteer.
        UserManager.volunteerUserInfo = VolunteerUserEntity()
        val profile = open<VolunteerUserInfoActivity>("/volunteer/userInfo", "ID" to 1)
        // No waitFor: the profile has already finished by the time launch returns.
        assertTrue(profile.isFinishing)
        assertEquals(profile.getString(R.string.login_fail), WebPages.toast())
    }

    @Test
    fun failedProfileShowsTheErrorViewWhichReloads() {
        volunteerLogin()
        // Volunteer 9 is not on the server yet, so loading fails and the page reaches state 1.
        val profile = open<VolunteerUserInfoActivity>("/volunteer/userInfo", "ID" to 9)
        TestServer.waitFor { profile.binding.c.viewState == 1 }
        assertEquals("没有这个志愿者", WebPages.toast())

        // Adds volunteer 9 to the server's data and taps state 1's view; the reload must then
        // reach state 0 and show the new name.
        TestServer.server.data.getAsJsonArray("volunteers").add(JsonParser.parseString(
            """{"uid": 9, "username": "zhiyuan09", "password": "-", "usernames": "新来的", "organization": "测试队"}"""))
        profile.binding.c.getView(1)!!.performClick()
        TestServer.waitFor { profile.binding.c.viewState == 0 }
        assertEquals("新来的", profile.binding.d.text.toString())
    }
}
