/*
 * Checks the broadcast list fragment against TestServer. The first page loads without the items
 * that lack audio. Tapping a row hands it to ListenNewsServiceManager and marks it current in the
 * adapter. Scrolling to the end appends the next page.
 */
package com.lorvivan.listen_news.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.base.bean.ListenNewsConfigBean
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.fragment.adapter.BroadcastingDialogListAdapter
import com.lorvivan.listen_news.fragment.helper.ListenNewsServiceManager
import com.pellavia.www.company.sczszx.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadcastingListTest {

    @Test
    fun theListPlaysTheTappedItemAndPagesOn() {
        TestServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BroadcastingListFragment().apply {
            // The config's first value, "101", is expected back as the manager's keyName after a
            // tap.
            arguments = Bundle().apply { putParcelable("config_listen", ListenNewsConfigBean("101", true)) }
        }).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        val adapter = list.adapter as BroadcastingDialogListAdapter
        // the first page of 20 less the two without audio
        TestServer.waitFor { adapter.itemCount == 18 }
        assertTrue(adapter.data.all { !it.audio_url.isNullOrEmpty() })

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val manager = ListenNewsServiceManager.getInstance()
        assertEquals(adapter.data[2], manager.playData)
        assertEquals("101", manager.keyName)
        assertEquals(adapter.data[2].id_2, adapter.currentId)

        // reaching the end loads the page after the last item
        list.scrollToPosition(17)
        // 18 plus 4 gives 22, so the appended page adds four rows. The last of them, at index 21,
        // carries the title checked next.
        TestServer.waitFor { adapter.itemCount == 22 }
        assertEquals("今日要闻回顾", adapter.data[21].list_title)
    }
}
