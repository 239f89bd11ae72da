/*
 * Fills volunteer project rows with text fields. Implementing LoadMoreModule turns on the
 * BaseRecyclerViewAdapterHelper load-more support for paged lists.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.volunteer.databinding.ItemVolunteerProjectBinding
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerProjectEntity

import com.chad.library.adapter.base.module.LoadMoreModule

class VolunteerProjectAdapter : BaseBindingAdapter<VolunteerProjectEntity, ItemVolunteerProjectBinding>(),
    LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemVolunteerProjectBinding>, item: VolunteerProjectEntity) {
        holder.binding.apply {
            // Null fields become empty strings. The two time rows still show their label prefix
            // when the value is null, with nothing after it.
            nameTv.text = item.project_name ?: ""
            introductionTv.text = item.project_introduction ?: ""
            startTimeTv.text = "开始时间：" + (item.project_starttime ?: "")
            timeTv.text = "项目时间：" + (item.project_stime ?: "")
        }
    }
}
