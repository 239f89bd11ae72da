/*
 * Binds each MediaListEntity to a labelled box whose background and text colour follow its
 * isSelect flag, with both read through SkinHelper.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.sczszx.media.entity.MediaListEntity

class MediaFMAdapter : BaseBindingAdapter<MediaListEntity, ItemMediaTvBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaTvBinding>, item: MediaListEntity) {
        holder.binding.run {
            titleTv.text = item.name
            // The background and the text colour are both set on every bind, in either branch, so
            // a recycled row never keeps the previous item's selection look.
            tvRectangleLy.background =
                SkinHelper.getDrawable(if (item.isSelect) R.drawable.tv_rectangle_background_select else R.drawable.tv_rectangle_background_normal)
            titleTv.setTextColor(
                SkinHelper.getColor(
                    if (item.isSelect) R.color.tv_text_color_select else R.color.media_item_text_color2
                )
            )
        }
    }

}
