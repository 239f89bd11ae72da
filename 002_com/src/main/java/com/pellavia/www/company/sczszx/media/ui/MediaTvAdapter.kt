/*
 * Binds each MediaTvEntity to an ItemMediaTvBinding row. It shows live_name, and item.isSelect
 * picks both the background drawable and the title text color, which are read through SkinHelper.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.sczszx.media.entity.MediaTvEntity

class MediaTvAdapter : BaseBindingAdapter<MediaTvEntity, ItemMediaTvBinding>() {
    override fun convert(holder: BindingViewHolder<ItemMediaTvBinding>, item: MediaTvEntity) {
        holder.binding.apply {
            titleTv.text = item.live_name
            // The background and the text color are set on every bind, for both selected and
            // unselected items, so a recycled row never keeps the look of the item it showed
            // before.
            tvRectangleLy.background = SkinHelper.getDrawable(
                if (item.isSelect) R.drawable.tv_rectangle_background_select else
                    R.drawable.tv_rectangle_background_normal
            )
            titleTv.setTextColor(
                SkinHelper.getColor(
                    if (item.isSelect) R.color.tv_text_color_select
                    else R.color.media_item_text_color2
                )
            )
        }
    }

}
