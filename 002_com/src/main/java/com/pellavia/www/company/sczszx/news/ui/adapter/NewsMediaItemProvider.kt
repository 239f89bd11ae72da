package com.pellavia.www.company.sczszx.news.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.R

/**
 * @description: 媒体列表布局
 */
class NewsMediaItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(), NonReadMarkable {

    /**
     * Created once per provider and shared by all its rows; columnId is passed through for
     * navigation.
     */
    private val mAdapter: NewsMediaListAdapter by lazy { NewsMediaListAdapter(columnId) }

    override val childId: Int = R.layout.item_news_media

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Horizontal strip, so more media than fit on screen scroll sideways.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null media list binds as empty rather than keeping stale entries.
        mAdapter.setList(item.allmedia ?: emptyList())
    }

    override val itemViewType: Int = 12
}
