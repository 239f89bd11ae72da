/*
 * Binds each NewsTitle to a title view, cleaning its text first.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.media.databinding.ItemCatalogTitleBinding
import com.pellavia.www.company.sczszx.media.entity.NewsTitle

class CatalogTitleAdapter : BaseBindingAdapter<NewsTitle, ItemCatalogTitleBinding>() {

    override fun convert(
        holder: BindingViewHolder<ItemCatalogTitleBinding>,
        item: NewsTitle,
    ) {
        // Raw strings match a literal backslash followed by n or r, not real line breaks; a null
        // news_title sets null text.
        holder.binding.titleTv.text = item
            .news_title
            ?.trim()
            ?.replace("""\n""", "")
            ?.replace("""\r""", "")
    }

}
