package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.FontSize
import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.launch
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontSizeTest {

    @Test
    fun chosenSizeIsKeptAndShownAsSelected() {
        assertEquals(FontSize.NORMAL, FontSize.valueOf(UserManager.fontSize))
        val screen = launch(FontSizeActivity::class.java)
        screen.binding.recyclerView.tap(FontSize.all.indexOf(FontSize.LARGE))
        assertEquals(FontSize.LARGE.size, UserManager.fontSize)
        assertTrue(screen.isFinishing)
        // an unknown stored size reads as the standard one
        assertEquals(FontSize.NORMAL, FontSize.valueOf(15))
    }
}
