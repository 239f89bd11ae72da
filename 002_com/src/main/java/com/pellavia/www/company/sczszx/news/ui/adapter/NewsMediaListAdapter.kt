/*
 * Binds each media entry in a horizontal strip to an icon and a title, and sets every cell to a
 * quarter of the app screen width. Taps go through a throttled listener, which navigates to the
 * entry with the adapter's column id.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadWrapURI
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsMediaChildBinding
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.NewsNavigator
import com.blankj.utilcode.util.ScreenUtils

class NewsMediaListAdapter(val columnId: Int? = null) :
    BaseBindingAdapter<NewsMediaEntity, ItemNewsMediaChildBinding>() {

    /**
     * On a 1080 px wide screen this gives 270 px minus 1 dp, so four cells fit across the screen.
     */
    private val itemWidth: Int by lazy { ScreenUtils.getAppScreenWidth() / 4 - CommonUtils.dp2px(1f) }

    override fun convert(
        holder: BindingViewHolder<ItemNewsMediaChildBinding>,
        item: NewsMediaEntity
    ) {
        holder.binding.apply {
            iconIv.loadWrapURI(item.icon ?: "")
            tvTitle.text = item.title ?: ""
        }
        holder.itemView.apply {
            layoutParams.width = itemWidth
            setOnClickListener(ThrottledClickListener(this, 800L, item, this@NewsMediaListAdapter))
            // Only the first and last cells are padded. With a single item, only the left padding
            // applies, because position 0 is matched first.
            when (holder.bindingAdapterPosition) {
                0 -> setPadding(CommonUtils.dp2px(6f), 0, 0, 0)
                itemCount - 1 -> setPadding(0, 0, CommonUtils.dp2px(6f), 0)
                else -> setPadding(0, 0, 0, 0)
            }
        }
    }

    class ThrottledClickListener(
        val view: View,
        val interval: Long,
        val entity: NewsMediaEntity,
        val adapter: NewsMediaListAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime: Long = System.currentTimeMillis()
            // With an 800 ms interval, a second tap 500 ms after an accepted one is ignored.
            // Checkable views skip the throttle.
            if (currentTime - view.lastClickTime > interval || view is Checkable) {
                view.lastClickTime = currentTime
                NewsNavigator.start(entity, adapter.columnId)
            }
        }
    }
}
