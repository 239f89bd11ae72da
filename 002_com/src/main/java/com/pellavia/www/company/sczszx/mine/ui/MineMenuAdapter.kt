/*
 * Binds each MineItem to a menu row with its title, optional tip and icon, red dot and, for SWITCH
 * items, a visible switch. Row taps call onItemClick. A switch change writes isOpen back into the
 * item before calling onSwitch, so the state survives rebinds.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.widget.CompoundButton
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.isVisible
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.databinding.ItemMineMenuBinding
import com.pellavia.www.company.sczszx.mine.entity.MineItem
import com.pellavia.www.company.sczszx.mine.entity.MineItemType

/**
 * 我的页面的菜单：开关项切换时交给 onSwitch，其它项点击交给 onItemClick
 */
class MineMenuAdapter(
    private val onSwitch: (CompoundButton, MineItem, Boolean) -> Unit,
    private val onItemClick: (MineItem) -> Unit
) : BaseBindingAdapter<MineItem, ItemMineMenuBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMineMenuBinding>, item: MineItem) {
        holder.binding.let {
            it.tvTitle.setText(item.titleId)
            // The empty string clears text that a recycled row may still show.
            it.tvTip.text = item.tipId?.let { id -> context.getString(id) } ?: ""
            it.ivIcon.isVisible(item.iconRes != 0)
            // An iconRes of 0 means no icon: the view is hidden and no drawable is loaded.
            if (item.iconRes != 0) it.ivIcon.setImageDrawable(SkinHelper.getDrawable(item.iconRes))
            it.vDot.isVisible(item.showDot)
            it.switchBtn.isVisible(item.type == MineItemType.SWITCH)
            it.switchBtn.setCheckedNoEvent(item.isOpen)
            // The listener is set after the checked state and on every bind, so it writes into the
            // item the row currently shows.
            it.switchBtn.setOnCheckedChangeListener { button, isChecked ->
                item.isOpen = isChecked
                onSwitch(button, item, isChecked)
            }
            it.itemLayout.setOnClickListener { onItemClick(item) }
        }
    }
}
