/*
 * Binds each MediaEntity to a row: pic is passed straight to the image view's setImageURI, and
 * name fills the text view.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.sczszx.media.databinding.ItemMediaBinding

class MediaAdapter : BaseBindingAdapter<MediaEntity, ItemMediaBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaBinding>, item: MediaEntity) {
        holder.binding.run {
            picIv.setImageURI(item.pic)
            nameTv.text = item.name
        }
    }
}
