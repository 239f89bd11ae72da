/*
 * Exercises the main screen's last tab, MineFragment, against TestServer. It covers third-party
 * sign-in error toasts, the signed-in header with points, the unread count and activity dot,
 * logout from the menu, the night-mode switch, and choosing a street code from a server list.
 * mineTab builds MainActivity, clicks the last tab, idles the main looper so the fragment
 * transaction runs, and returns the single MineFragment. menu finds a MineMenuAdapter row by its
 * title resource. setUp starts the server and syncs configs before each test.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.Platform
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.comm.view.MainActivity
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.entity.MineItem
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.launch
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class MineTabTest {

    @Before
    fun setUp() {
        TestServer.start()
        MineSupport.syncConfigs()
    }

    private fun mineTab(): MineFragment {
        val main = launch(MainActivity::class.java)
        // the mine tab is the last of the main screen's tabs
        main.binding.tabBar.getChildAt(main.binding.tabBar.childCount - 1).performClick()
        // Without this idle, the tab's fragment is not yet added and single() throws.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun MineFragment.menu(title: Int): MineItem =
        (binding.menuRecycler.adapter as MineMenuAdapter).data.single { it.titleId == title }

    @Test
    fun aThirdPartySignInErrorWithNoMessageToastsTheFallback() {
        // One callback gets a null cause and the other gets an exception whose message is null.
        // Both must show the same fallback toast.
        AuthLoginFailure(mineTab()).invoke(Platform.WECHAT, null)
        assertEquals("授权失败", MineSupport.latestToast())
        AuthLoginError(launch(LoginActivity::class.java)).invoke(Platform.QQ, RuntimeException())
        assertEquals("授权失败", MineSupport.latestToast())
    }

    @Test
    fun showsTheUserIntegralUnreadMessagesAndNewActivity() {
        MineSupport.login()
        val mine = mineTab()
        // The header fills in only after the server answers, so the points text is polled before
        // the asserts.
        TestServer.waitFor { mine.binding.integralTv.text.isNotEmpty() }
        assertEquals(UserManager.loginInfo.username, mine.binding.nameTv.text.toString())
        assertEquals("积分：0", mine.binding.integralTv.text.toString())
        assertFalse(mine.binding.loginRecycler.isShown)
        // pushes and system messages, none read yet
        val messages = (mine.binding.optRecycler.adapter as MineOptAdapter).data.single { it.titleId == R.string.mine_message }
        // The poll reads messageCount on the same item object that was fetched above. It passes
        // only if the adapter updates that item in place.
        TestServer.waitFor { messages.messageCount == 5 }
        assertTrue(mine.menu(R.string.activity_center).showDot)

        // Taps the back_loading row through its index in the adapter data. That signs the user out
        // and puts the header back to the login prompt.
        mine.binding.menuRecycler.tap((mine.binding.menuRecycler.adapter as MineMenuAdapter).data.indexOf(mine.menu(R.string.back_loading)))
        assertFalse(UserManager.isLogin)
        assertEquals("点击登录", mine.binding.nameTv.text.toString())
    }

    @Test
    fun nightModeSwitchKeepsTheChoiceAndReadsTheNightSkin() {
        // The colour is read before the switch, to show that it changes afterwards.
        val day = SkinHelper.getColor(R.color.white)
        val mine = mineTab()
        val night = mine.menu(R.string.night_mode)
        val row = (mine.binding.menuRecycler.adapter as MineMenuAdapter).data.indexOf(night)
        // The click goes to the SwitchButton inside the row, not to the row itself.
        mine.binding.menuRecycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<SwitchButton>(R.id.switch_btn).performClick()
        assertTrue(UserManager.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // With night mode on, SkinHelper returns a different value for the same colour resource.
        assertEquals(0xFF1C1C1E.toInt(), SkinHelper.getColor(R.color.white))
        assertTrue(day != SkinHelper.getColor(R.color.white))
    }

    @Test
    fun streetCodeIsChosenFromTheServersList() {
        MineSupport.login()
        val mine = mineTab()
        val opts = mine.binding.optRecycler
        // The sbm row opens a MaterialDialog only after a server request, so the dialog is
        // awaited.
        opts.tap((opts.adapter as MineOptAdapter).data.indexOfFirst { it.titleId == R.string.sbm })
        TestServer.waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        // Picks the second entry in the dialog's list.
        list.tap(1)
        val user = UserManager.userInfo.userId
        // The check reads the users stored on the server, so it shows that the choice was sent and
        // not only displayed.
        TestServer.waitFor {
            MineSupport.mine.getAsJsonArray("users").any { it.asJsonObject["userId"].asString == user && it.asJsonObject["sbm"]?.asString == "西城街道" }
        }
    }
}
