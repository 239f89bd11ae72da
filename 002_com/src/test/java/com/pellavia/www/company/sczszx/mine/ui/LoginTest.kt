/*
 * Tests the login screen against TestServer under Robolectric: the image-code and SMS-code flow,
 * the agreement and empty-phone checks, a first third-party sign-in, and a route that needs login.
 * setUp starts the server and syncs configs before every test. The third-party case passes its
 * user through the auth.user system property, and tearDown clears that property so it cannot reach
 * later tests. Server replies arrive asynchronously, so they are awaited with TestServer.waitFor.
 * afterThrottle separates repeated clicks on the same view.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.afterThrottle
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.latestToast
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.launch
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.tap
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class LoginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.start()
        MineSupport.syncConfigs()
    }

    @After
    fun tearDown() {
        System.clearProperty("auth.user")
    }

    @Test
    fun logsInWithTheCodeTheServerSentAndRefusesAWrongOne() {
        val login = launch(LoginActivity::class.java)
        // freshPhone returns a new number on each call, so codes that the server made in earlier
        // tests do not match this phone.
        val phone = MineSupport.freshPhone()
        login.binding.h.setText(phone)
        login.binding.e.performClick()
        assertEquals("请输入图形验证码", latestToast())
        login.binding.f.setText("abcd")
        // Waits 850 ms so that the next click on the same view falls outside the 800 ms repeat
        // window described in MineSupport and is not ignored.
        afterThrottle()
        login.binding.e.performClick()
        // The server refuses this code, so the toast appears only after a round trip and must be
        // polled rather than read at once.
        TestServer.waitFor { latestToast() == "图形验证码错误" }

        // imageCode makes the image request itself and reads the newest code that the server
        // recorded.
        login.binding.f.setText(MineSupport.imageCode())
        afterThrottle()
        login.binding.e.performClick()
        TestServer.waitFor { MineSupport.smsCode(phone) != null }
        TestServer.waitFor { login.binding.e.text.endsWith("秒") }

        login.binding.b.setChecked(true, false)
        // Uses 000000 unless that equals the real SMS code, in which case it uses 111111, so the
        // entered code is always wrong.
        login.binding.i.setText("000000".takeIf { it != MineSupport.smsCode(phone) } ?: "111111")
        login.binding.j.performClick()
        TestServer.waitFor { latestToast() == "验证码错误" }
        assertFalse(UserManager.isLogin)

        login.binding.i.setText(MineSupport.smsCode(phone))
        afterThrottle()
        login.binding.j.performClick()
        // The screen finishing marks success, and loginInfo is already set at that point. userInfo
        // is polled separately because it can arrive later.
        TestServer.waitFor { login.isFinishing }
        assertEquals(phone, UserManager.loginInfo.username)
        TestServer.waitFor { UserManager.userInfo.phone == phone }
    }

    @Test
    fun refusesAnEmptyPhoneAndAskesForTheAgreementFirst() {
        val login = launch(LoginActivity::class.java)
        login.binding.j.performClick()
        // With the agreement unchecked, the agreement notice is shown before any phone check runs.
        assertEquals(app.getString(com.pellavia.www.company.sczszx.mine.R.string.agree_notice), latestToast())

        login.binding.a.performClick()
        assertTrue(login.binding.b.isChecked)
        afterThrottle()
        login.binding.j.performClick()
        assertEquals("请输入手机号", latestToast())
    }

    @Test
    fun firstThirdPartySignInAsksToCompleteTheProfile() {
        // The user id starts with wx- and a fresh number, so the sign-in counts as a first one.
        // One field of the comma-separated value is left empty.
        System.setProperty("auth.user", "wx-${MineSupport.freshPhone()},微信用户,,女")
        val login = launch(LoginActivity::class.java)
        login.binding.b.setChecked(true, false)
        login.binding.k.tap(0)
        TestServer.waitFor { login.isFinishing }
        assertTrue(UserManager.isLogin)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EditUserActivity::class.java.name, next.component!!.className)
        // The extra defaults to false here, so reading true shows that the login flow set it.
        assertTrue(next.getBooleanExtra("BOOLEAN", false))
    }

    @Test
    fun needLoginRouteOpensLoginUntilSignedIn() {
        // While the user is logged out, the needLogin route is redirected to LoginActivity. After
        // MineSupport.login, the same route reaches FeedbackActivity.
        TheRouter.build("/mine/feedback/needLogin").navigation(app)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        MineSupport.login()
        TheRouter.build("/mine/feedback/needLogin").navigation(app)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
