/*
 * Builds a menu of groups: the row at index selected gets the theme colour, and a dot marks each
 * group flagged isNew.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnCatEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemSubscribeMenuBinding

/**
 * 订阅页左侧的分组菜单：选中的一组高亮，有新频道的组显示红点；点击交给 onSelect
 */
class SubscribeMenuAdapter(private val onSelect: (Int) -> Unit) :
    BaseBindingAdapter<ColumnCatEntity, ItemSubscribeMenuBinding>() {

    private var selected = 0

    init {
        setOnItemClickListener { _, _, position ->
            setSelect(position)
            onSelect(position)
        }
    }

    /**
     * Moves the highlight without calling onSelect. A tap does both.
     */
    fun setSelect(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BindingViewHolder<ItemSubscribeMenuBinding>, item: ColumnCatEntity) {
        // A null catName shows as empty text.
        holder.binding.nameTv.text = item.catName ?: ""
        // The highlight follows the row position, not the item, so it stays on index selected when
        // the data changes.
        holder.binding.nameTv.setTextColor(SkinHelper.getColor(
            if (holder.bindingAdapterPosition == selected) R.color.theme_color else R.color.primaryText))
        holder.binding.dotView.isVisible(item.isNew)
    }
}
