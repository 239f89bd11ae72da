package com.pellavia.www.company.sczszx.news.ui.adapter

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.sczszx.news.R

/**
 * @description: 图片列表布局
 */
class NewsImageListItemProvider : BaseNewsItemProvider() {

    override val childId: Int = R.layout.item_news_image_list

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            val context = context
            // Two columns; scrolling is disabled so the grid takes its full height inside the
            // outer list and never scrolls on its own.
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = false
            }
            // A tap on an image opens the row's item, as a tap on the row does.
            adapter = NewsImageListAdapter().apply { setOnItemClickListener { _, _, _ -> viewHolder.itemView.performClick() } }
            // Transparent 12 by 1 dividers act as spacing only, including around the outer edges.
            context.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(12, 1)
                .showFirstDivider()
                .showSideDividers()
                .build()
                .addTo(this)
        }
    }


    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null image list binds as empty, clearing images left from an earlier item; each row has its own adapter.
        (helper.getView<RecyclerView>(R.id.recycler_view).adapter as NewsImageListAdapter).setList(item.imageList ?: emptyList())
    }

    override val itemViewType: Int = 17
}
