/*
 * Binds each media child row of a news class list with its icon and title, and a debounced click.
 * The click passes the item and this adapter's optional column id to NewsNavigator.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsClsChildBinding
import com.pellavia.comm.NewsNavigator

class NewsCls2ItemAdapter(private val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsClsChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsClsChildBinding>, item: NewsMediaEntity) {
        with(holder.binding) {
            iconIv.loadWrapURI(item.icon?:"")
            titleTv.text = item.title ?: ""
            // TextUtils.isEmpty treats both null and an empty title as empty, so a missing title
            // removes the text view from the layout.
            titleTv.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks closer than 800 ms to the last recorded click on this item view are dropped,
            // while checkable views bypass the check.
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                NewsNavigator.start(item, columnId)
            }
        }
    }
}
