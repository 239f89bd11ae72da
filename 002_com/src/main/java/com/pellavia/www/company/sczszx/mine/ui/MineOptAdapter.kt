/*
 * Binds each MineItem to a row. The title comes from a string resource, the icon from SkinHelper,
 * and a count badge is shown as well. A tap anywhere on the row passes the bound item to the
 * optional callback.
 */
package com.pellavia.www.company.sczszx.mine.ui

import androidx.core.view.isVisible
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.databinding.ItemMineOptBinding
import com.pellavia.www.company.sczszx.mine.entity.MineItem

class MineOptAdapter(
    private val onItemClick: ((MineItem) -> Unit)? = null
) : BaseBindingAdapter<MineItem, ItemMineOptBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMineOptBinding>, item: MineItem) {
        holder.binding.let {
            it.tvTitle.setText(item.titleId)
            it.ivIcon.setImageDrawable(SkinHelper.getDrawable(item.iconRes))
            // The badge shows only for positive counts, so a count of 0 still sets the text "0"
            // but keeps it hidden.
            it.tvMessageCount.isVisible = item.messageCount > 0
            it.tvMessageCount.text = item.messageCount.toString()
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows. With no callback, taps do nothing.
            it.itemLayout.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }
}
