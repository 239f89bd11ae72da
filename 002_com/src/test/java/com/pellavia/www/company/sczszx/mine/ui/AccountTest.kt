/*
 * Tests the account screens against the test server: binding a phone and seeing it masked in
 * account security, refusing a phone that another user already holds, and saving an edited
 * profile. Each test logs in through MineSupport before launching a screen. fill gets the image
 * and SMS codes from MineSupport, so the bind screen's code checks can pass. The photo.file
 * property set for the avatar is cleared after every test.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.latestToast
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.launch
import org.junit.After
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AccountTest {

    @Before
    fun setUp() {
        TestServer.start()
        MineSupport.syncConfigs()
    }

    @After
    fun tearDown() {
        System.clearProperty("photo.file")
    }

    /** Asks the bind screen for a code to the phone and fills it in. */
    private fun BindPhoneActivity.fill(phone: String) {
        binding.loginAccountEdit.setText(phone)
        binding.imageCodeEdt.setText(MineSupport.imageCode())
        binding.getCodeButton.performClick()
        TestServer.waitFor { MineSupport.smsCode(phone) != null }
        binding.loginCodeEdit.setText(MineSupport.smsCode(phone))
    }

    @Test
    fun bindsThePhoneAndAccountSecurityShowsItMasked() {
        MineSupport.login()
        val bind = launch(BindPhoneActivity::class.java)
        assertEquals("更换手机号", bind.binding.title.text.toString())
        assertFalse(bind.binding.loginButton.isEnabled)

        val phone = MineSupport.freshPhone()
        bind.fill(phone)
        // Waits for the code button to show its countdown text. Only after that is the bind button
        // expected to be enabled.
        TestServer.waitFor { bind.binding.getCodeButton.text.endsWith("秒") }
        assertTrue(bind.binding.loginButton.isEnabled)
        bind.binding.loginButton.performClick()
        TestServer.waitFor { bind.isFinishing }
        TestServer.waitFor { UserManager.userInfo.phone == phone }

        val security = launch(AccountSecurityActivity::class.java)
        // Expects the first three digits, four asterisks, then the rest from index 7. For example,
        // 13800001111 becomes 138****1111.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), security.binding.d.text.toString())
    }

    @Test
    fun aPhoneBoundToAnotherUserIsRefused() {
        // Logging in with the taken phone first ties it to an account. The second login switches
        // to another user, who then tries to bind that phone.
        val taken = MineSupport.freshPhone()
        MineSupport.login(taken)
        MineSupport.login()
        val bind = launch(BindPhoneActivity::class.java)
        bind.fill(taken)
        bind.binding.loginButton.performClick()
        // The refusal arrives as a toast, and the bind screen must stay open.
        TestServer.waitFor { latestToast() == "该手机号已绑定其他账号" }
        assertFalse(bind.isFinishing)
    }

    @Test
    fun editedProfileIsStoredOnTheServer() {
        MineSupport.login()
        // A small temporary file is passed through photo.file, and tearDown clears the property.
        val avatar = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        System.setProperty("photo.file", avatar.path)
        val edit = launch(EditUserActivity::class.java)
        edit.binding.avatarIv.performClick()
        edit.binding.nameEdt.setText("小明")
        edit.binding.femaleRb.isChecked = true
        edit.binding.birthTv.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // The month is zero-based, so month 0 appears as 01 in the stored birth text.
            updateDate(2000, 0, 2)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Runs the tasks posted by the date dialog's button, so the picked date reaches the screen
        // before saving.
        shadowOf(Looper.getMainLooper()).idle()
        edit.binding.saveBtn.performClick()
        TestServer.waitFor { edit.isFinishing }
        TestServer.waitFor { UserManager.userInfo.name == "小明" }
        assertEquals(2, UserManager.userInfo.sex)
        assertEquals("2000-01-02", UserManager.userInfo.brith)
        // The stored avatar URL must contain the server's api/user/avatar path.
        assertTrue(UserManager.userInfo.img!!.contains("api/user/avatar"))
    }
}
