/*
 * Shows browsing records of one type as pages, with refresh, load-more and retry all going through
 * loadData. clear asks the model to delete the records, and success empties the adapter and shows
 * the empty state. page is shared between the requester and the data observer, which advances it
 * after each page.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.click
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 浏览记录：clear 清空
 */
class RecordListFragment : BaseFragment<FragNewsListBinding>() {

    @JvmField
    var type = 1

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle) }
    private var page = 1

    override fun initView() {
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.multiStateView.getView(1)?.click { loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.getRecordListLiveData.observeInFragment(this) {
            mAdapter.setPageData(page, it) { binding.multiStateView.viewState = 0 }
            // Advanced only after data arrives, so a failed load-more asks for the same page
            // again.
            page++
        }
        mModel.getRecordListLiveData.state.observeInFragment(this) {
            apiState(it, onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) binding.multiStateView.viewState = 1 else mAdapter.loadMoreModule.loadMoreFail()
            }, onSuccess = { mAdapter.finishMore(it) }, onEmpty = { binding.multiStateView.viewState = 2 })
        }
        mModel.clearRecordLiveData.observeInFragment(this) {
            // Passing null empties the adapter.
            mAdapter.setList(null)
            binding.multiStateView.viewState = 2
        }
        mModel.clearRecordLiveData.state.observeInFragment(this) { it.apiState(onError = { msg, _ -> toast(msg) }) }
        loadData(true)
    }

    /**
     * Called from the host's toolbar; clears by type, not by the items shown.
     */
    fun clear() = mModel.clearRecordNews(type)

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getRecordNews(page, type)
    }
}
