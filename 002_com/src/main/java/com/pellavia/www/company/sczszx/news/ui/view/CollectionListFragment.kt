/*
 * Lists collected news page by page with pull-to-refresh and load-more, in the collect row style.
 * page holds the next page to request: loadData(true) resets it to 1, and each delivered page
 * advances it. Cancelling a row removes it once the worker reports it uncollected, and clear()
 * empties the list only after the server call succeeds.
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
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.ListType
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 收藏列表：行的取消收藏移除该行，clear 清空
 */
class CollectionListFragment : BaseFragment<FragNewsListBinding>() {

    /**
     * The collect type sent with both the list request and row cancels.
     */
    @JvmField
    var type = 1

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle, listType = ListType.COLLECT) }
    private var page = 1

    override fun initView() {
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // State 1 is the view set when page 1 fails, so tapping it reloads from page 1.
        binding.multiStateView.getView(1)?.click { loadData(true) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        mAdapter.setOnCancelCollectListener { _, item ->
            val id = "${item.contentid}"
            // Each cancel tap registers a new observer on the view lifecycle, and a row is removed
            // only on a false result.
            CollectWorker.liveData(requireContext(), viewLifecycleOwner, id) { collect ->
                if (!collect) mAdapter.remove(item)
                // Checked on every result, so removing the last row shows state 2, the same view
                // used for an empty load.
                if (mAdapter.data.isEmpty()) binding.multiStateView.viewState = 2
            }
            // true is passed as the current state, in the same way that AtlasActivity passes
            // isCollect.
            CollectWorker.startCollect(requireContext(), true, id, type)
        }
    }

    override fun initData() {
        mModel.getCollectionListLiveData.observeInFragment(this) {
            // Receives page before the increment below; for example, the first result arrives with
            // 1 and leaves page at 2.
            mAdapter.setPageData(page, it) { binding.multiStateView.viewState = 0 }
            page++
        }
        mModel.getCollectionListLiveData.state.observeInFragment(this) {
            // page is not advanced on failure, so a retry asks for the same page.
            apiState(it, onComplete = { binding.refreshLayout.complete() }, onError = { _, _ ->
                if (page == 1) binding.multiStateView.viewState = 1 else mAdapter.loadMoreModule.loadMoreFail()
            }, onSuccess = { mAdapter.finishMore(it) }, onEmpty = { binding.multiStateView.viewState = 2 })
        }
        mModel.clearCollectionLiveData.observeInFragment(this) {
            mAdapter.setList(null)
            binding.multiStateView.viewState = 2
        }
        mModel.clearCollectionLiveData.state.observeInFragment(this) { it.apiState(onError = { msg, _ -> toast(msg) }) }
        loadData(true)
    }

    fun clear() = mModel.clearNewsCollection(type)

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getCollectionNews(page, type)
    }
}
