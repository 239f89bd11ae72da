/*
 * Binds each MediaListEntity to an ItemMediaListBinding row, where convert loads the logo into
 * iconIv and writes the name into tvName.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.media.databinding.ItemMediaListBinding
import com.pellavia.www.company.sczszx.media.entity.MediaListEntity

class MediaListAdapter :
    BaseBindingAdapter<MediaListEntity, ItemMediaListBinding>() {
    override fun convert(
        holder: BindingViewHolder<ItemMediaListBinding>,
        item: MediaListEntity
    ) {
        holder.binding.apply {
            // A null logo is turned into an empty string, so loadURI always gets a non-null
            // argument.
            iconIv.loadURI(item.logo ?: "")
            tvName.text = item.name
        }
    }
}
