/*
 * Runs the search entry screen. Hot words and history both use WordAdapter, and taps on them, the
 * keyboard search action and the search button all lead to search. search stores the keyword in
 * history and opens SearchListActivity with it under DATA. History is kept in MMKV as one
 * newline-joined string and read again on each resume, so a search made here shows on return.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.mmkv
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActSearchBinding
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel

/**
 * 搜索：热门关键字与搜索历史，搜索打开结果页；searchContent 为输入框的提示词，没有输入时搜它
 */
class SearchActivity : BaseActivity<ActSearchBinding>() {

    @JvmField
    var searchContent: String = ""

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private val mHotAdapter by lazy { WordAdapter() }
    private val mHistoryAdapter by lazy { WordAdapter() }

    override fun initView() {
        if (searchContent.isNotEmpty()) binding.searchEdt.hint = searchContent
        binding.searchEdt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(binding.searchEdt.text.toString())
            // Returns true for every editor action, so each one counts as handled here.
            true
        }
        binding.searchTv.click { search(binding.searchEdt.text.toString()) }
        listOf(binding.hotRecyclerView to mHotAdapter, binding.historyRecyclerView to mHistoryAdapter).forEach { (view, adapter) ->
            view.layoutManager = LinearLayoutManager(this)
            view.adapter = adapter
            adapter.setOnItemClickListener { _, _, position -> search(adapter.getItem(position)) }
        }
    }

    override fun initData() {
        mModel.getSearchHotsLiveData.observeInActivity(this) { mHotAdapter.setList(it) }
        mModel.getSearchHots()
    }

    override fun onResume() {
        super.onResume()
        mHistoryAdapter.setList(history())
    }

    private fun search(text: String) {
        // Blank input falls back to searchContent, e.g. "  " with hint "weather" searches
        // "weather"; with no hint either, a toast is shown.
        val keyword = text.trim().ifEmpty { searchContent }
        if (keyword.isEmpty()) {
            toast(R.string.search_hint)
            return
        }
        // The keyword moves to the front, its earlier copy is removed and the list is cut to 10,
        // e.g. searching b with history a, b, c stores b, a, c.
        mmkv.encode(HISTORY, (listOf(keyword) + history().minus(keyword)).take(10).joinToString("\n"))
        startActivity(Intent(this, SearchListActivity::class.java).putExtra("DATA", keyword))
    }

    /**
     * Blank pieces from splitting are dropped, so a missing entry gives an empty list.
     */
    private fun history() = mmkv.decodeString(HISTORY, "")!!.split("\n").filter { it.isNotEmpty() }

    /**
     * Binds each keyword into word_tv.
     */
    private class WordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_word) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.word_tv).text = item
        }
    }

    private companion object {
        const val HISTORY = "search_history"
    }
}
