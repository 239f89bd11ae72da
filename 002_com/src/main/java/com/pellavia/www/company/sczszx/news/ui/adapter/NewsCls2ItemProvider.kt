package com.pellavia.www.company.sczszx.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.R

/**
 *@描述 新闻分类
 */
class NewsCls2ItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(),
    NonReadMarkable {

    /**
     * One adapter per provider instance, so every row of this type shares it and each convert
     * replaces its whole list.
     */
    private val mAdapter: NewsCls2ItemAdapter by lazy {
        NewsCls2ItemAdapter(columnId)
    }

    override val itemViewType: Int = 24

    override val childId: Int = R.layout.item_news_cls

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Five columns with both scroll directions disabled, so the grid lays out all items at
            // full height inside the outer list instead of scrolling itself.
            layoutManager = object : GridLayoutManager(context, 5) {

                override fun canScrollHorizontally(): Boolean = false

                override fun canScrollVertically(): Boolean = false
            }

            adapter = mAdapter
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null media list shows an empty grid rather than keeping the previous row's items.
        mAdapter.setList(item.allmedia ?: emptyList())
    }
}
