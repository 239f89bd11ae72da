/*
 * Binds each media entry to a cell with an icon and a title, and sizes every cell so that five fit
 * across the screen. Tapping a cell opens the entry through NewsNavigator with the columnId given
 * at construction.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.text.TextUtils
import androidx.core.view.isVisible
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadWrapURI
import com.pellavia.comm.onClick
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsClsChildBinding
import com.pellavia.comm.NewsNavigator
import com.blankj.utilcode.util.ScreenUtils

/**
 * Description 新闻分类标头
 */
class NewsClsItemAdapter(val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsClsChildBinding>() {

    // Five items per screen width
    private val itemWidth: Int by lazy {
        ((ScreenUtils.getAppScreenWidth() / 5 - CommonUtils.dp2px(1f)))
    }

    override fun convert(
        holder: BindingViewHolder<ItemNewsClsChildBinding>,
        item: NewsMediaEntity
    ) {
        holder.binding.apply {
            iconIv.loadWrapURI(item.icon ?: "")
            titleTv.text = item.title ?: ""
            // A null or empty title hides the text view, so no blank gap is left under the icon.
            titleTv.isVisible = !TextUtils.isEmpty(item.title)
        }

        val itemView = holder.itemView

        itemView.layoutParams.width = itemWidth

        itemView.onClick {
            NewsNavigator.start(item, columnId)
        }

        // Every branch sets padding because recycled views keep their old padding. With a single
        // item, position 0 matches first, so that item gets only the left padding.
        when (holder.bindingAdapterPosition) {
            0 -> itemView.setPadding(CommonUtils.dp2px(6f), 0, 0, 0)
            itemCount - 1 -> itemView.setPadding(0, 0, CommonUtils.dp2px(6f), 0)
            else -> itemView.setPadding(0, 0, 0, 0)
        }

    }
}
