/*
 * Styles column items in a binding-based list. Each item's backgrounds and text colour come from
 * skin drawables and colours, picked by its isSelected flag, and the item is then labelled with
 * its channel name. Both branches set the same three properties, so a reused holder never keeps
 * the previous item's selected or unselected look.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsSubColumnChildBinding

class NewsSubColumnAdapter :
    BaseBindingAdapter<ColumnEntity, ItemNewsSubColumnChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsSubColumnChildBinding>, item: ColumnEntity) {
        val binding = holder.binding
        if (item.isSelected) {
            binding.b.setBackgroundDrawable(
                SkinHelper.getDrawable(R.drawable.item_column_select_bg))
            binding.c.setTextColor(SkinHelper.getColor(R.color.white))
            binding.c.setBackgroundDrawable(
                SkinHelper.getDrawable(R.drawable.item_column_text_select_bg))
        } else {
            binding.b.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_bg))
            binding.c.setTextColor(SkinHelper.getColor(R.color.primaryText))
            binding.c.setBackgroundDrawable(SkinHelper.getDrawable(R.drawable.item_column_text_bg))
        }
        // A null channel name is shown as empty text.
        binding.c.text = item.channelName ?: ""
    }

}
