/*
 * Lists the topics of column columnId page by page through NewsViewModel. Each delivered page goes
 * to finishMore and then setPageData with the current page number, after which page is advanced.
 * Refresh and the retry view both restart at page 1.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActSpecialListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 栏目的专题列表
 */
class SpecialListActivity : BaseActivity<ActSpecialListBinding>() {

    @JvmField
    var columnId: Int = 0

    private var page = 1

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    private val mAdapter by lazy { NewsListAdapter(lifecycle) }

    override fun initView() {
        setToolBarTitle(R.string.news_special)
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        binding.multiStateView.getView(1)?.click { loadData(true) }
    }

    override fun initData() {
        mModel.getSpecialListLiveData.observeInActivity(this) {
            // finishMore runs before setPageData for every page, the first one included.
            mAdapter.finishMore(it)
            mAdapter.setPageData(page, it) { binding.multiStateView.setViewState(0) }
            page++
        }
        // An error while page is still 1 shows the message as a toast and switches to state 1,
        // whose view retries from page 1. Later errors only fail the load-more footer. For
        // example, if page 2 fails, page stays at 2, so the next load-more asks for page 2 again.
        mModel.getSpecialListLiveData.state.observeInActivity(this) {
            it.apiState(onComplete = { binding.refreshLayout.complete() }, onError = { msg, _ ->
                if (page == 1) {
                    msg.toast()
                    binding.multiStateView.setViewState(1)
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            })
        }
        loadData(true)
    }

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getSpecialList(page, columnId)
    }
}
