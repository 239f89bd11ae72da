/*
 * Fills each volunteer menu row with the entry's title and an icon that SkinHelper provides for
 * the entry's icon value.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.volunteer.databinding.ItemVolunteerMenuBinding
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerMenuEntity

class VolunteerMenuAdapter : BaseBindingAdapter<VolunteerMenuEntity, ItemVolunteerMenuBinding>() {

    override fun convert(holder: BindingViewHolder<ItemVolunteerMenuBinding>, item: VolunteerMenuEntity) {

        holder.binding.apply {
            // The drawable is looked up through SkinHelper by item.icon rather than set from a
            // resource directly.
            iconIv.setImageDrawable(SkinHelper.getDrawable(item.icon))
            titleTv.text = item.title
        }
    }

}
