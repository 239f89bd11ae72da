/*
 * Searches page by page for the trimmed text typed into searchEdt, and updates one row when an add
 * request answers. loadData sends the current page and search text to mModel. Each delivered list
 * goes to the adapter, and then page is advanced, so the next load-more asks for the following
 * page. A new search, a pull to refresh, a retry tap and the first load all reset page to 1. After
 * an add, the row changed is the one held in oldPosition, so that field must be set before
 * mModel's add result arrives.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.inputmethod.EditorInfo
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.news.databinding.ActHeaderSearchBinding
import com.pellavia.www.company.sczszx.news.databinding.ViewPartyEmptyBinding
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 搜索党报号：没有订阅的点击即订阅，已订阅的打开详情
 */
class SearchHeaderActivity : BaseActivity<ActHeaderSearchBinding>() {

    var oldPosition = -1
    val mModel by lazy(SearchHeaderActivityModelFactory(this))
    private val mAdapter by lazy(SearchHeaderActivityAdapterFactory(this))
    private var page = 1
    private var search = ""

    override fun initView() {
        binding.searchCancelTv.click { finish() }
        // Returning true consumes every editor action. Only the search action reads the text and
        // restarts from page 1.
        binding.searchEdt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search = binding.searchEdt.text.toString().trim()
                loadData(true)
            }
            true
        }
        // The empty layout is tagged 2, the same number that onEmpty later sets as viewState.
        binding.multiStateView.addView(ViewPartyEmptyBinding.inflate(layoutInflater, binding.multiStateView, false).root.apply { tag = 2 })
        binding.multiStateView.getView(1)?.click { loadData(true) }
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.getSearchHeaderListLiveData.observeInActivity(this) {
            // page is passed before it is advanced, so setPageData sees the number of the page
            // just loaded.
            mAdapter.setPageData(page, it) { binding.multiStateView.viewState = 0 }
            page++
        }
        // An error while page is still 1 means the first page failed, so state 1 is shown; tapping
        // its view reloads page 1. On later pages only the load-more footer is failed, and page
        // stays put for the retry.
        mModel.getSearchHeaderListLiveData.state.observeInActivity(this) {
            apiState(it, onComplete = { binding.refreshLayout.complete() }, onError = { msg, code ->
                if (page == 1) binding.multiStateView.viewState = 1 else mAdapter.loadMoreModule.loadMoreFail()
                ToastMessageAction(msg, code)
            }, onSuccess = { mAdapter.finishMore(it) }, onEmpty = { binding.multiStateView.viewState = 2 })
        }
        mModel.addHeaderLiveData.observeInActivity(this) {
            // The row at oldPosition gets isding set to 1 and is redrawn on its own.
            mAdapter.getItemOrNull(oldPosition)?.isding = 1
            mAdapter.notifyItemChanged(oldPosition)
        }
        mModel.addHeaderLiveData.state.observeInActivity(this) {
            it.apiState(onLoading = { LoadingHelper.showLoading(this) }, onComplete = SearchHeaderActivityDismissLoading(this),
                onError = ToastMessageAction)
        }
        loadData(true)
    }

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getSearchHeaderList(page, search)
    }
}
