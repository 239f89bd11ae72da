/*
 * Binds each Resumes entry to one ItemLeaderResumeBinding row, filling its start-time and post
 * text views.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.news.databinding.ItemLeaderResumeBinding
import com.pellavia.www.company.sczszx.news.entity.Resumes

/**
 * 领导人简历Adapter
 *
 */
class LeaderResumeAdapter : BaseBindingAdapter<Resumes, ItemLeaderResumeBinding>() {
    override fun convert(holder: BindingViewHolder<ItemLeaderResumeBinding>, item: Resumes) {
        holder.binding.run {
            // Null fields are shown as empty text, so a recycled row never keeps the previous
            // item's value.
            startAtTv.text = item.start_at_formated ?: ""
            postTv.text = item.post ?: ""
        }
    }
}
