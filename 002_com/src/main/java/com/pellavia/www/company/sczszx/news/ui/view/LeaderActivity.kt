/*
 * Lists leaders page by page with pull-to-refresh and load-more. page holds the next page to
 * request: loadData(true) resets it to 1 and each delivered page advances it, so a failed request
 * leaves it unchanged for the retry.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActLeaderBinding
import com.pellavia.www.company.sczszx.news.ui.vm.LeaderViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 领导列表
 */
class LeaderActivity : BaseActivity<ActLeaderBinding>() {

    private val mModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }
    private val mAdapter by lazy { LeaderAdapter() }
    private var page = 1

    override fun initView() {
        setToolBarTitle(R.string.leader_title)
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        // State 1 is the view set when page 1 fails; tapping it reloads from the start.
        binding.multiStateView.getView(1)?.click { loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.getLeaderListLiveData.observeInActivity(this) {
            // Receives page before the increment, that is, the number of the page just loaded.
            mAdapter.setPageData(page, it) { binding.multiStateView.viewState = 0 }
            page++
        }
        // An empty result clears the adapter instead of switching to an empty-state view.
        mModel.getLeaderListLiveData.state.observeInActivity(this) {
            apiState(it, onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) binding.multiStateView.viewState = 1 else mAdapter.loadMoreModule.loadMoreFail()
            }, onSuccess = { mAdapter.finishMore(it) }, onEmpty = { mAdapter.setList(null) })
        }
        loadData(true)
    }

    /**
     * Load-more passes false and keeps page as advanced by the last delivery.
     */
    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getLeaderList(page)
    }
}
