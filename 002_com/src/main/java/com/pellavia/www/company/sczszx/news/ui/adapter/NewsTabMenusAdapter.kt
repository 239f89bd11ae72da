/*
 * Shows media menu entries as list items, each a quarter of the app screen width minus 1dp. Each
 * item gets its icon, a throttled click listener and padding based on its position. The listener
 * stores the last accepted click time on the item view and drops clicks within 800 ms of it. An
 * accepted click opens the entry through NewsNavigator, together with the entry's id.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsTabMenusChildBinding
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.NewsNavigator
import com.blankj.utilcode.util.ScreenUtils

class NewsTabMenusAdapter :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsTabMenusChildBinding>() {

    private val itemWidth by lazy {
        // Example: on a 1080 px screen where dp2px(1f) returns 3, each item is 270 - 3 = 267 px
        // wide. Being lazy, the value is read on first use and then kept.
        ScreenUtils.getAppScreenWidth() / 4 - CommonUtils.dp2px(1f)
    }

    override fun convert(holder: BindingViewHolder<ItemNewsTabMenusChildBinding>, item: NewsMediaEntity) {
        holder.binding.b.loadURI(item.icon ?: "")
        val itemView: View = holder.itemView
        itemView.layoutParams.width = itemWidth
        holder.itemView.setOnClickListener(TabMenuClickListener(itemView, 800L, item))
        // Only the first position gets 6dp of left padding, and only the last gets 6dp of right
        // padding. The rest are reset to zero because holders are reused. With a single item,
        // position 0 matches first, so it gets only the left padding.
        when (holder.bindingAdapterPosition) {
            0 -> {
                itemView.setPadding(CommonUtils.dp2px(6f), 0, 0, 0)
            }
            itemCount - 1 -> {
                itemView.setPadding(0, 0, CommonUtils.dp2px(6f), 0)
            }
            else -> {
                itemView.setPadding(0, 0, 0, 0)
            }
        }
    }

    // Ignores repeated clicks within the given interval before opening the media entry
    class TabMenuClickListener(
        private val targetView: View,
        private val interval: Long,
        private val entity: NewsMediaEntity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val nowClickTime = System.currentTimeMillis()
            // The same rule as the other adapter: a click passes when more than 800 ms have
            // elapsed since the stored time, or whenever the view is Checkable.
            if (nowClickTime - targetView.lastClickTime > interval || targetView is Checkable) {
                targetView.lastClickTime = nowClickTime
                NewsNavigator.start(entity, entity.id)
            }
        }

    }

}
