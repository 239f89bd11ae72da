/*
 * Drives the font-size choice through the settings screen under Robolectric and checks the value
 * that UserManager keeps. Robolectric does not start activities by itself, so each screen is built
 * from the intent that the previous step recorded as started. The last assertion shows that a
 * stored size of 15 maps to NORMAL.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.FontSize
import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.tap
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontSizeTest {

    @Test
    fun sizeChosenFromSettingsIsKept() {
        val app = RuntimeEnvironment.getApplication()
        TheRouter.build("/mine/setting").navigation(app)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settings.binding.fontSizeTv.performClick()
        val screen = Robolectric.buildActivity(FontSizeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Before any choice is made, the stored size maps to NORMAL.
        assertEquals(FontSize.NORMAL, FontSize.valueOf(UserManager.fontSize))

        // The row index is the enum's position in FontSize.all, so the tap follows that list's
        // order. Choosing a size stores its size value and finishes the screen.
        screen.binding.recyclerView.tap(FontSize.all.indexOf(FontSize.LARGE))
        assertEquals(FontSize.LARGE.size, UserManager.fontSize)
        assertTrue(screen.isFinishing)
        // an unknown stored size reads as the standard one
        assertEquals(FontSize.NORMAL, FontSize.valueOf(15))
    }
}
