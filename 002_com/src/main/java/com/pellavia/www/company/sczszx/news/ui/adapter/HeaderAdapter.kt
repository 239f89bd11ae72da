/*
 * Binds site rows for a list with load-more support. One row layout serves both search results and
 * a plain list, showing either the subscribe label or an arrow depending on isSearch. Row taps are
 * passed to the caller rather than handled here.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemHeaderBinding
import com.pellavia.www.company.sczszx.news.entity.HeaderEntity

/**
 * 党报号的行：搜索时显示订阅按钮，否则显示箭头；点击行交给 onItemClick(位置, 党报号)
 */
class HeaderAdapter(
    private val isSearch: Boolean,
    private val onItemClick: (Int, HeaderEntity) -> Unit
) : BaseBindingAdapter<HeaderEntity, ItemHeaderBinding>(), LoadMoreModule {

    override fun convert(holder: BindingViewHolder<ItemHeaderBinding>, item: HeaderEntity) {
        holder.binding.run {
            iconImg.loadURI(item.icon.orEmpty())
            titleTv.text = item.title.orEmpty()
            contentTv.text = item.content.orEmpty()
            subscribeTv.visibility = if (isSearch) View.VISIBLE else View.GONE
            arrowImg.visibility = if (isSearch) View.GONE else View.VISIBLE
            // Only an isding of 1 counts as subscribed, so null and 0 both show the subscribe
            // text.
            subscribeTv.setText(if (item.isding == 1) R.string.header_subscribed else R.string.header_subscribe)
            // The position is read at tap time, so it reflects later moves; each rebind replaces
            // the listener.
            root.onClick { onItemClick(holder.bindingAdapterPosition, item) }
        }
    }
}
