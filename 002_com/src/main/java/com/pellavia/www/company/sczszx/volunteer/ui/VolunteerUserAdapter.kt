/*
 * Fills volunteer user rows with an avatar loaded from item.pic through loadURI, plus the user's
 * name.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.volunteer.databinding.ItemVolunteerUserBinding
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerUserItemEntity

class VolunteerUserAdapter : BaseBindingAdapter<VolunteerUserItemEntity, ItemVolunteerUserBinding>() {

    override fun convert(holder: BindingViewHolder<ItemVolunteerUserBinding>, item: VolunteerUserItemEntity) {

        holder.binding.apply {
            // A null pic is passed on as an empty string, so loadURI always receives a non-null
            // value. A null name shows as blank.
            headIv.loadURI(item.pic ?: "")
            nameTv.text = item.usernames ?: ""
        }
    }
}
