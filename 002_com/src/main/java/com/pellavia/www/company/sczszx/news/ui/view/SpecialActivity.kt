/*
 * Shows one topic, chosen by id, as a paged news list under a header that holds the picture, the
 * summary and a horizontal row of columns. loadData asks mModel for the current page, filtered by
 * the selected column when there is one. Each delivered result is applied to the screen, and then
 * page is advanced. Choosing a column, pulling to refresh and the first load all start again from
 * page 1. A skeleton covers the screen until the first answer, and the share icon opens the dialog
 * only once share has been set.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActSpecialBinding
import com.pellavia.www.company.sczszx.news.databinding.LayoutSpecialHeaderBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 专题：头图、摘要与分类，分类的新闻分页；分享面板中点赞、举报
 */
class SpecialActivity : BaseActivity<ActSpecialBinding>() {

    @JvmField
    var id: Int = 0

    var page = 1

    var share: ShareEntity? = null

    var digg: DiggEntity? = null

    val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    val mAdapter by lazy { NewsListAdapter(lifecycle) }

    val mColumnAdapter by lazy(SpecialActivityColumnAdapterFactory)

    private val mSkeletonProxy by lazy(SpecialActivitySkeletonProxyFactory)

    private val mShareProxy by lazy { ShareProxy(this) }

    private val header by lazy { LayoutSpecialHeaderBinding.inflate(layoutInflater) }

    val topIv get() = header.topIv

    val abstractTv get() = header.abstractTv

    override fun initView() {
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(this)
        // The header binding becomes the adapter's header view, so the column row scrolls with the
        // news.
        mAdapter.addHeaderView(header.root)
        binding.recyclerView.adapter = mAdapter
        header.columnRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        header.columnRv.adapter = mColumnAdapter
        header.shareIv.click { openShare() }
        // Every new column choice reloads from page 1 with that column's id.
        mColumnAdapter.subColumnLiveData.observe(this) { loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        binding.multiStateView.getView(1)?.let { it.setOnClickListener(DebouncedClickListener(it, 800, this)) }
    }

    override fun initData() {
        mModel.getSpecialDetailsLiveData.observeInActivity(this) {
            SpecialActivityApplyDetail(this, it)()
            // A null list is passed on as an empty one.
            SpecialActivityFinishMore(this, it.list.orEmpty().toMutableList())()
            page++
        }
        mModel.getSpecialDetailsLiveData.state.observeInActivity(this) {
            it.apiState(onComplete = SpecialActivityCompleteRefresh(this), onError = SpecialActivityLoadFailed(this))
        }
        // State 3 puts up the skeleton before the first request is sent.
        showStateView(3)
        loadData(true)
    }

    /**
     * 当前分类（没有选时为整个专题）的一页
     */
    fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        // With no column chosen, the column id sent is null.
        mModel.getSpecialDetails(page, id, mColumnAdapter.subColumnLiveData.value?.id)
    }

    /**
     * 3 加载中（骨架），其余为 MultiStateView 的状态
     */
    fun showStateView(state: Int) {
        // State 3 returns early and leaves the multi-state view alone. Any other state first hides
        // the skeleton and then sets the view state.
        if (state == 3) {
            mSkeletonProxy.showViewSkeleton(binding.show, lifecycle, R.layout.view_special_skeleton)
            return
        }
        mSkeletonProxy.hide()
        binding.multiStateView.setViewState(state)
    }

    private fun openShare() {
        // The elvis return makes openShare do nothing while share is null. digg may still be null
        // when the dialog opens.
        mShareProxy.showShareDialog(share ?: return, digg, SpecialActivityDigg(this),
            reportType = 1, onReportText = SpecialActivityReport(this))
    }
}
