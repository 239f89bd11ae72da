/*
 * Shows a message screen with four tabs, each holding a routed "/mine/messageList" fragment built
 * with TYPE 1 to 4. The fragments are paged by a ViewPager2, and a MagicIndicator strip shows the
 * tab labels. Tapping a label sets the pager's current item, and the indicator and pager are
 * passed together to ViewPager2Helper.bind.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActMineMessageBinding
import com.therouter.TheRouter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MineMsgActivity : BaseActivity<ActMineMessageBinding>() {

    private val mAdapter by lazy {
        // The label order must match the fragment keys 0 to 3 below, because the tapped index
        // becomes the pager item directly.
        MessageTabAdapter(13f, arrayListOf(R.string.push_message, R.string.my_comment, R.string.reply_my, R.string.system_message)) {
            binding.viewPager.currentItem = it
        }
    }

    private val mFragmentAdapter by lazy {
        val fragments = SparseArray<Fragment>()
        // If routing returns null, a blank Fragment fills the slot so the pager still has four
        // pages.
        fragments.put(0, TheRouter.build("/mine/messageList").withInt("TYPE", 1).createFragment() ?: Fragment())
        fragments.put(1, TheRouter.build("/mine/messageList").withInt("TYPE", 2).createFragment() ?: Fragment())
        fragments.put(2, TheRouter.build("/mine/messageList").withInt("TYPE", 3).createFragment() ?: Fragment())
        fragments.put(3, TheRouter.build("/mine/messageList").withInt("TYPE", 4).createFragment() ?: Fragment())
        SampleFragmentStateAdapter(fragments, this)
    }


    override fun initView() {
        setToolBarTitle(R.string.mine_message)
        hideToolbarDivider()
        binding.let {
            it.viewPager.run {
                // A limit of 4 with only four pages keeps every tab's fragment alive when it is
                // off screen.
                offscreenPageLimit = 4
                adapter = mFragmentAdapter
            }
            it.magicIndicator.navigator = CommonNavigator(this).apply {
                isAdjustMode = true
                adapter = mAdapter
            }
            ViewPager2Helper.bind(it.magicIndicator, it.viewPager)
        }
    }

    override fun initData() {

    }
}
