/*
 * Shows a paged list of search results for searchText within a category type, requesting pages
 * from NewsViewModel and rendering them in NewsListAdapter. The first load, pull-to-refresh and
 * error-page retry all call loadData(true), which restarts at page 1, while load-more keeps the
 * current page. One observer appends each delivered page and advances the page counter. A second
 * observer ends the refresh and loading indicators and chooses the error, empty or
 * load-more-failure display.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pellavia.comm.utils.SkeletonProxy
import com.pellavia.comm.apiState
import com.pellavia.comm.base.dismissLoading
import com.pellavia.comm.setPageData

/**
 * 搜索类别列表
 */
class SearchListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    /**
     * Read lazily by the adapter and the skeleton, so it must be set before initView runs; 1, 2
     * and other values select different skeleton layouts.
     */
    @JvmField
    var type: Int = 1
    @JvmField
    var searchText: String = ""

    /* 视图层管理 */
    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    /* 数据 */
    private var page = 1

    /* 适配器 */
    private val mAdapter by lazy {
        // When type is 3 the adapter receives 18, otherwise null.
        NewsListAdapter(lifecycle, if (type == 3) 18 else null)
    }

    /* 骨架屏 */
    private val mSkeletonProxy by lazy { SkeletonProxy() }


    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        /* 视频声明周期绑定 */
        VideoProxy.bindRecycler(binding.recyclerView)
        /* 错误页点击重试，800ms 内重复点击忽略 */
        binding.multiStateView.getView(1)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Checkable views skip the debounce; for a plain view, a tap 500 ms after the last
            // accepted one is ignored.
            if (currentTime - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTime
                showStateView(3)
                loadData(true)
            }
        }
        binding.refreshLayout.setOnRefreshListener(this)
        /* 设置分页 */
        mAdapter.loadMoreModule.run {
            preLoadNumber = 2
            setOnLoadMoreListener { loadData() }
        }
    }

    override fun initData() {
        /* 获取列表数据 */
        mModel.getSearchListLiveData.observeInFragment(this) {
            // setPageData receives the page number before the increment, so the first page after a
            // reset is handled as page 1.
            mAdapter.setPageData(page, it, {
                showStateView(0)
            })
            // After page 1 arrives the counter becomes 2, so the next load-more asks for page 2.
            page++
        }

        /* 监听请求结果 */
        mModel.getSearchListLiveData.state.observeInFragment(this) {
            apiState(
                it,
                onComplete = {
                    binding.refreshLayout.complete()
                    dismissLoading()
                },
                onError = { _, _ ->
                    if (page == 1) {
                        // page is still 1 only when no data has arrived since the last reset, so
                        // the full error view replaces the list; later failures only mark
                        // load-more as failed.
                        showStateView(1)
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                },
                onSuccess = { mAdapter.finishMore(it) },
                onEmpty = { showStateView(2) }
            )
        }
        // Covers the list with the skeleton until the first response arrives.
        showStateView(3)
    }

    /**
     * 加载数据
     * @param isFirstPage 是否第一页
     */
    private fun loadData(isFirstPage: Boolean = false) {
        // Load-more calls leave page as the observer last set it.
        if (isFirstPage) page = 1
        mModel.getSearchNews(page, searchText, type)
    }

    /**
     * 切换不同的状态视图
     * @param state 状态 [MultiStateView]，3 为加载中
     */
    private fun showStateView(state: Int) {
        if (state == 3) {
            /* 显示骨架屏 */
            showSkeleton()
            return
        }

        // The skeleton is removed only for first-page states, because it is shown only when
        // loading from page 1.
        if (page == 1) hideSkeleton()
        binding.multiStateView.viewState = state
    }

    /**
     * 显示骨架屏
     */
    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.recyclerView,
            lifecycle,
            mAdapter,
            when (type) {
                1 -> R.layout.view_news_skeleton
                2 -> R.layout.view_video_skeleton
                else -> R.layout.view_special_skeleton
            }
        )
    }

    /**
     * 隐藏骨架屏
     */
    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    /**
     * 拦截物理返回按钮
     * @return Boolean true：自行处理物理返回按钮  false：框架处理物理返回按钮
     */
    override fun onBackPressed(): Boolean {
        // 如果当前UI不可见则直接交给Activity处理
        if (!mBarProxy.isUIVisible()) return false
        // 视频全屏时先退出全屏
        return if (VideoProxy.backFromWindowFull()) true else super.onBackPressed()
    }

    /**
     * Restarts from page 1, and the first page's data replaces the current list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

}
