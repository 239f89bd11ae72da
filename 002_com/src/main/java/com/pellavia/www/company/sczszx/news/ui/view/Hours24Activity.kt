/*
 * Shows a paged news list for the 24-hour feed. initView wires up the RecyclerView,
 * pull-to-refresh, load-more and the retry click on the error view. initData subscribes to the
 * view model's list data and request state, then requests page 1. Every request goes through
 * loadData, and the shared page counter decides which page is fetched, whether an error replaces
 * the whole list, and whether the skeleton is hidden.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.complete
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActHours24Binding
import com.pellavia.www.company.sczszx.news.ui.adapter.ListType
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pellavia.comm.utils.SkeletonProxy
import com.pellavia.comm.apiState
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData

/**
 * 24小时界面
 */
class Hours24Activity : BaseActivity<ActHours24Binding>(), OnRefreshListener {

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    /**
     * Holds the next page to request. It only advances when data arrives, so a failed request
     * retries the same page.
     */
    private var page = 1

    private val mAdapter by lazy { NewsListAdapter(lifecycle, listType = ListType.HOUR_24) }

    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this, false)
        bar.keyboardEnable(true)
        bar.navigationBarColorInt(navigationBarColor) //导航栏颜色
        bar.statusBarDarkFont(false)
        bar.init()
    }

    override fun initView() {
        binding.backIv.click { onBackPressed() }

        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        VideoProxy.bindRecycler(binding.recyclerView)
        // 1 = error view, 3 = loading state
        binding.multiStateView.getView(1)?.click {
            showStateView(3)
            loadData(true)
        }
        binding.refreshLayout.setOnRefreshListener(this)
        // Load-more fires once two items remain before the end of the list.
        mAdapter.loadMoreModule.preLoadNumber = 2
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {

        mModel.getHours24ListLiveData.observeInActivity(this) {
            mAdapter.setPageData(page, it, { showStateView(0) })
            // setPageData receives the page that was just requested, and page is incremented only
            // after it runs. So after page 1 arrives, the next load-more asks for page 2.
            page++
        }

        mModel.getHours24ListLiveData.state.observeInActivity(this) { state ->
            apiState(state, onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) {
                    showStateView(1)
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }, onSuccess = {
                mAdapter.finishMore(it)
            }, onEmpty = {
                showStateView(2)
            })
        }

        showStateView(3)

        loadData(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    private val mSkeletonProxy by lazy { SkeletonProxy() }

    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.recyclerView, lifecycle, mAdapter,
            R.layout.view_news_skeleton
        )
    }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) {
            // Initial load, pull-to-refresh and error retry all restart from page 1.
            page = 1
        }
        mModel.getHours24List(page)
    }

    private fun showStateView(state: Int) {
        // 3 is the loading state, shown as a skeleton
        if (state == 3) {
            showSkeleton()
            return
        }
        // The skeleton is only removed while page is still 1, because it is shown only for
        // first-page loads.
        if (page == 1) hideSkeleton()
        binding.multiStateView.setViewState(state)
    }
}
