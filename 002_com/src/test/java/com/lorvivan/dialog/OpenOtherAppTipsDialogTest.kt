/*
 * Robolectric tests for the dialog shown in a FragmentActivity. They check that it carries the
 * expected message, runs its callback once on confirm and never on cancel, closes after either
 * button, and survives recreation. showAndTap shows the dialog, idles the main looper so the
 * fragment is attached, finds it by its class-name tag and taps the given button.
 */
package com.lorvivan.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zjonline.view.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenOtherAppTipsDialogTest {
    /**
     * Counts confirm callbacks. JUnit makes a new instance for each test, so the count starts at 0
     * every time.
     */
    private var confirmed = 0

    private fun showAndTap(buttonId: Int): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenOtherAppTipsDialog(activity) { confirmed++ }.show()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(OpenOtherAppTipsDialog::class.java.name)!!
        assertEquals("即将跳转到其他应用", dialog.requireView().findViewById<TextView>(R.id.txt_content).text)
        dialog.requireView().findViewById<TextView>(buttonId).performClick()
        // Idling again lets the dismissal finish before the caller checks that the tag is gone.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun FragmentActivity.dialog() = supportFragmentManager.findFragmentByTag(OpenOtherAppTipsDialog::class.java.name)

    @Test
    fun confirmGoesOnAndCloses() {
        val activity = showAndTap(R.id.confirm)
        assertEquals(1, confirmed)
        assertNull(activity.dialog())
    }

    @Test
    fun theShownDialogSurvivesTheActivityBeingRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        OpenOtherAppTipsDialog(controller.get()) { confirmed++ }.show()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        assertNotNull(controller.get().dialog())
    }

    @Test
    fun cancelOnlyCloses() {
        val activity = showAndTap(R.id.cancel)
        assertEquals(0, confirmed)
        assertNull(activity.dialog())
    }
}
