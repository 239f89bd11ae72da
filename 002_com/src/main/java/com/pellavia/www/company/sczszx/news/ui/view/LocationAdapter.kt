/*
 * Binds each ColumnEntity to an ItemLocationBinding row, setting the item's displayInfo as text
 * and choosing the text color through SkinHelper by selection state.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemLocationBinding

class LocationAdapter :
    BaseBindingAdapter<ColumnEntity, ItemLocationBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemLocationBinding>,
        item: ColumnEntity
    ) {
        holder.binding.apply {
            // A null displayInfo becomes an empty string, so a reused row never keeps the previous
            // item's text.
            b.text = item.displayInfo ?: ""
            b.setTextColor(
                SkinHelper.getColor(
                    if (item.isSelected) {
                        R.color.colorPrimary
                    } else {
                        R.color.primaryText
                    }
                )
            )

        }
    }
}
