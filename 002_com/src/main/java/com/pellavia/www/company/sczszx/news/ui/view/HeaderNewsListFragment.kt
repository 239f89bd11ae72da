/*
 * Shows a paged news list for `headerId`, with a skeleton placeholder, pull-to-refresh and
 * load-more. Retry, refresh, load-more and `lazyData` all go through `loadData`, which asks the
 * view model for the current `page`. One observer fills the adapter and advances `page`. A second
 * observer handles request state: errors, empty results, finishing the refresh and updating
 * load-more. `page` is the state shared by both observers and `loadData`.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.click
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.PartyNumberViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pellavia.comm.utils.SkeletonProxy
import com.pellavia.comm.apiState
import com.pellavia.comm.base.dismissLoading
import com.pellavia.comm.setPageData

class HeaderNewsListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    @JvmField
    var headerId: Int = 0
    private val mModel: PartyNumberViewModel by lazy { ViewModelProvider(this).get(PartyNumberViewModel::class.java) }
    /**
     * Next page to request. It resets to 1 for first-page loads and rises only when data arrives,
     * so a failed first page leaves it at 1.
     */
    private var page = 1
    private val mAdapter by lazy { NewsListAdapter(lifecycle) }
    private val mSkeletonProxy: SkeletonProxy by lazy { SkeletonProxy() }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.recyclerView,
            lifecycle,
            mAdapter,
            R.layout.view_news_skeleton
        )
    }

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getHeaderNews(page,headerId)
    }

    /**
     * State 3 only shows the skeleton and never reaches `multiStateView`. Every other value, such
     * as 0 for content, 1 for error or 2 for empty, becomes its view state.
     */
    private fun showStateView(state: Int) {

        if (state == 3) { // 加载中状态：处理骨架屏
            showSkeleton()
            return
        }
        // Only a first-page result replaces the skeleton; later pages leave the view alone.
        if (page == 1) hideSkeleton() // 显示正常页面的时候需要关闭骨架屏

        binding.multiStateView.viewState = state // 设置状态为对应的状态
    }

    override fun initData() {
        mModel.getHeaderNewsLiveData
            .observeInFragment(this) {
                // `setPageData` gets the page number before it is incremented. For example, once
                // page 1 arrives, the next load-more requests 2.
                mAdapter.setPageData(page, it, { showStateView(0) })
                page++
            }

        mModel.getHeaderNewsLiveData.state
            .observeInFragment(this) {
                apiState(it, onError = {_,_ ->
                    if (page == 1) showStateView(1) else { mAdapter.loadMoreModule.loadMoreFail() }
                }, onComplete = {
                    binding.refreshLayout.complete()
                    dismissLoading()
                },
                    onSuccess = {
                        mAdapter.finishMore(it)

                }, onEmpty = {showStateView(2)}
                )
            }

        showStateView(3) // 为列表添加骨架屏
    }

    override fun initView() {
            binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
            binding.recyclerView.adapter = mAdapter
            VideoProxy.bindRecycler(binding.recyclerView) // 绑定视频的RecyclerView
            // Retry from the error view shows the skeleton again and restarts from page 1.
            binding.multiStateView.getView(1)?.click {
                showStateView(3)
                loadData(true)
            }
        binding.refreshLayout.setOnRefreshListener(this)

        mAdapter.run {
            // Load-more fires two items before the list end, not at the last item.
            loadMoreModule.preLoadNumber = 2
            loadMoreModule.setOnLoadMoreListener { // 加载更多监听
                loadData() }
        }
    }
    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }

    override fun onBackPressed(): Boolean {

        // While the bar UI is visible, back first leaves full-screen video and is consumed.
        // Otherwise it falls back to the base handling. When the bar UI is hidden, back is not
        // consumed.
        return if (mBarProxy.isUIVisible()) {
            if (VideoProxy.backFromWindowFull()) {
                true
            } else {
                super.onBackPressed()
            }
        } else
            false
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }
}
