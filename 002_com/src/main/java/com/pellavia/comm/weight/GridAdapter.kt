/*
 * Binds each GridItem's title into item_grid and marks the title view selected when the item is.
 */
package com.pellavia.comm.weight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.R

/**
 * 网格选择弹窗的条目，选中项高亮
 */
class GridAdapter(items: MutableList<GridItem>) : BaseQuickAdapter<GridItem, BaseViewHolder>(R.layout.item_grid, items) {

    override fun convert(holder: BaseViewHolder, item: GridItem) {
        holder.setText(R.id.title_tv, item.title)
        // isSelected lets a selector in the layout show the highlight; after selected changes, the
        // row must be rebound, e.g. by notifying the adapter, before it shows.
        holder.getView<android.widget.TextView>(R.id.title_tv).isSelected = item.selected
    }
}
