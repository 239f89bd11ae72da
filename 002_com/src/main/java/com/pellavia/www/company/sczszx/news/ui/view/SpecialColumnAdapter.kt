/*
 * Lists a topic's columns, stores the tapped one in subColumnLiveData and colours that row as
 * selected.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.MutableLiveData
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemSpecialColumnBinding
import com.pellavia.www.company.sczszx.news.entity.SpecialClassify

/**
 * 专题的分类：点击的分类放进 subColumnLiveData
 */
class SpecialColumnAdapter : BaseBindingAdapter<SpecialClassify, ItemSpecialColumnBinding>() {

    val subColumnLiveData = MutableLiveData<SpecialClassify>()

    init {
        setOnItemClickListener { _, _, position ->
            subColumnLiveData.value = getItem(position)
            // Redraws every row, so the old highlight clears as the new one appears.
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BindingViewHolder<ItemSpecialColumnBinding>, item: SpecialClassify) {
        holder.binding.nameTv.text = item.name
        // The match is by identity (===). If the list is replaced with new objects, no row is
        // coloured until one is tapped again.
        holder.binding.nameTv.setTextColor(SkinHelper.getColor(
            if (item === subColumnLiveData.value) R.color.statusPrimaryDark else R.color.primaryText))
    }
}
