/*
 * Shows one leader's news as a paged list. loadData asks LeaderViewModel for a page. The data
 * observer then appends that page and advances page, while the state observer ends the refresh,
 * finishes or fails load-more and switches the multi-state view. Pull-to-refresh, the retry view
 * and the first load all restart at page 1, while load-more asks for the current page.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.click
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.LeaderViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 领导的新闻
 */
class LeaderNewsListFragment : BaseFragment<FragNewsListBinding>() {

    @JvmField
    var leaderId = 0

    private val mModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle) }
    /**
     * Next page to request: reset to 1 on refresh and advanced only after data arrives, so a
     * failed load-more asks for the same page again.
     */
    private var page = 1

    override fun initView() {
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.multiStateView.getView(1)?.click { loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.getLeaderNewsLiveData.observeInFragment(this) {
            mAdapter.setPageData(page, it) { binding.multiStateView.viewState = 0 }
            page++
        }
        mModel.getLeaderNewsLiveData.state.observeInFragment(this) {
            apiState(it, onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) binding.multiStateView.viewState = 1 else mAdapter.loadMoreModule.loadMoreFail()
            }, onSuccess = { mAdapter.finishMore(it) }, onEmpty = { binding.multiStateView.viewState = 2 })
        }
        loadData(true)
    }

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getLeaderNews(page, leaderId)
    }
}
