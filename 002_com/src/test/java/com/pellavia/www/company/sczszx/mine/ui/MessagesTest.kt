/*
 * Signs in as the user who owns the server's comments and replies, opens the message screen, and
 * checks that each of its four list fragments fills with its own kind of message. The test then
 * checks that tapping a tab title moves the pager. Every list loads through its own request, so
 * the test polls until all four lists have data.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.entity.CommentMsgEntity
import com.pellavia.www.company.sczszx.mine.entity.PushMsgEntity
import com.pellavia.www.company.sczszx.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.sczszx.mine.entity.SystemMsgEntity
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class MessagesTest {

    @Before
    fun setUp() {
        TestServer.start()
    }

    @Test
    fun eachTabListsItsTypeOfMessages() {
        // the user whom the server's comments and replies belong to
        MineSupport.login("13800000000")
        val messages = launch(MineMsgActivity::class.java)
        // The lambda re-reads the fragment manager on each call, because fragments appear as pager
        // pages are created. Sorting by type makes the list index follow the order of the types.
        val lists = { messages.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().sortedBy { it.type } }
        TestServer.waitFor { lists().size == 4 && lists().all { (it.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } }
        val data = lists().map { (it.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data }
        // In ascending type order, the lists hold 3, 2, 1 and 2 entries. data[0] holds pushes,
        // data[1] comments, data[2] replies and data[3] system messages.
        assertEquals(listOf(3, 2, 1, 2), data.map { it.size })
        assertEquals("早间新闻", (data[0][0] as PushMsgEntity).title)
        assertEquals("记得带伞", (data[1][1] as CommentMsgEntity).content)
        assertEquals("老街坊", (data[2][0] as ReplyMsgEntity).recomentName)
        assertEquals("隐私政策已更新", (data[3][1] as SystemMsgEntity).title)

        // a tab's title moves the pager to its page
        val titles = (messages.binding.magicIndicator.navigator as ViewGroup).getChildAt(0) as ViewGroup
        titles.getChildAt(3).performClick()
        assertEquals(3, messages.binding.viewPager.currentItem)
    }
}
