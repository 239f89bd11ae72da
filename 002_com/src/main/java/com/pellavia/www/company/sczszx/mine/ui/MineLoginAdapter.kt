package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.databinding.ItemMineLoginBinding

class MineLoginAdapter : BaseBindingAdapter<Int, ItemMineLoginBinding>() {

    /**
     * 展示item图标
     */
    override fun showItemIcon(
        holder: BindingViewHolder<ItemMineLoginBinding>,
        item: Int
    ) {
        // Each item is a drawable resource id, resolved through SkinHelper so the icon follows the
        // current skin.
        holder.binding.ivIcon.setImageDrawable(
            SkinHelper.getDrawable(
                item
            )
        )
    }
}
