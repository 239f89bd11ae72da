/*
 * Pages vertically through a column's videos. loadData requests TYPE_VIDEO news for columnId; the
 * observer sets the first page and jumps to index, or appends later pages. The page callback asks
 * for more when the last item is selected. loading and hasMore gate loadData, so one request runs
 * at a time and an empty page stops any further requests.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.news.databinding.ActivityNewsVideoBinding
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel

/**
 * 短视频：栏目（ID）的视频上下翻页，从第 index 个开始，翻到最后一个时加载下一页
 */
class NewsVideoActivity : BaseActivity<ActivityNewsVideoBinding>() {

    @JvmField
    var columnId: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var modelId: String = ""

    private var page = 1

    /**
     * Set before each request and cleared on data or error, so selecting the last page again does
     * not stack requests.
     */
    private var loading = false

    /**
     * Becomes false once a page comes back empty and then stays false.
     */
    private var hasMore = true

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    private val mAdapter by lazy { NewsVideoFragmentStateAdapter(modelId, columnId, this) }

    override fun initView() {
        binding.backIv.click { onBackPressed() }
        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting the last item loads the next page; loadData drops the call while busy
                // or when there is nothing more.
                if (position == mAdapter.itemCount - 1) loadData()
            }
        })
    }

    override fun initData() {
        mModel.getNewsListLiveData.observeInActivity(this) {
            loading = false
            hasMore = it.isNotEmpty()
            if (page == 1) {
                mAdapter.setData(it)
                // Applied once the first page is in, without animation; ViewPager2 clamps an index
                // past the loaded items to the last one.
                binding.viewPager.setCurrentItem(index, false)
            } else {
                mAdapter.addData(it)
            }
            page++
        }
        mModel.getNewsListLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, _ ->
                loading = false
                msg.toast()
            })
        }
        loadData()
    }

    private fun loadData() {
        if (loading || !hasMore) return
        loading = true
        mModel.getNewsList(page, TYPE_VIDEO, columnId, modelId)
    }

    companion object {
        /**
         * 视频栏目的类型
         */
        const val TYPE_VIDEO = 13
    }
}
