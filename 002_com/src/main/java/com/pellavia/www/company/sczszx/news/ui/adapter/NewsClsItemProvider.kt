package com.pellavia.www.company.sczszx.news.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.R

/**
 *@描述 新闻分类
 */
class NewsClsItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(),
    NonReadMarkable {

    /**
     * Shared by every row of this view type; each convert call replaces its full list.
     */
    private val mAdapter: NewsClsItemAdapter by lazy {
        NewsClsItemAdapter(columnId)
    }

    override val itemViewType: Int = 19

    override val childId: Int = R.layout.item_news_cls

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Horizontal, non-reversed strip, so items scroll sideways in data order.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // Null media clears the strip instead of showing stale items.
        mAdapter.setList(item.allmedia ?: emptyList())
    }
}
