/*
 * Shows search results for searchText as three pager pages, one SearchListFragment each, with a
 * tab indicator above them. searchText is read in initView for the toolbar title and is put into
 * every fragment's arguments, so it must be set before initView runs.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.sczszx.mine.ui.MessageTabAdapter
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActSearchListBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 搜索结果：新闻、视频、专题各一页（SearchListFragment 的 TYPE 1、2、3）
 */
class SearchListActivity : BaseActivity<ActSearchListBinding>() {

    @JvmField
    var searchText: String = ""

    override fun initView() {
        setToolBarTitle(searchText)
        val titles = arrayListOf(R.string.search_news, R.string.search_video, R.string.search_special)
        val fragments = SparseArray<Fragment>()
        // Indexes 0, 1 and 2 become TYPE 1, 2 and 3, in the same order as titles.
        titles.indices.forEach {
            fragments.put(it, SearchListFragment().apply { arguments = bundleOf("TYPE" to it + 1, "DATA" to this@SearchListActivity.searchText) })
        }
        binding.viewPager.adapter = SampleFragmentStateAdapter(fragments, this)
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            // Tapping tab n moves the pager to page n.
            adapter = MessageTabAdapter(15f, titles) { binding.viewPager.currentItem = it }
        }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initData() {
    }
}
