/*
 * Shows each news item as a banner page with its title and a 2:1 icon image, and opens the item
 * through NewsNavigator when the page is tapped. For every bind, bindData wraps the recycled item
 * view in a binding, fills it, and attaches a new DebouncedClickListener. The listener keeps its
 * last accepted click time on the root view through the lastClickTime extension, so the window is
 * tied to the view and not to the listener.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsBanner2ChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.NewsNavigator
import com.pellavia.www.company.sczszx.news.utils.NewsUtils

class NewsBanner2Adapter : BaseBannerAdapter<NewsEntity>() {

    private val iconHeight = CommonUtils.dp2px(200f)
    /**
     * The width is twice the height, so if dp2px(200f) gives 600 px, the icon is loaded at 1200 x
     * 600.
     */
    private val iconWidth = iconHeight * 2

    override fun bindData(holder: BaseViewHolder<NewsEntity>, data: NewsEntity, position: Int, pageSize: Int) {
        val binding = ItemNewsBanner2ChildBinding.bind(holder.itemView)
        binding.titleTv.text = data.title ?: ""
        binding.newsIconIv.loadURI(NewsUtils.getIcon(data.titlePics), iconWidth, iconHeight)
        // Each bind replaces the previous listener, but the timestamp stays with the root view,
        // with an 800 ms window.
        binding.root.setOnClickListener(DebouncedClickListener(binding.root, 800, data))
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_news_banner2_child

    // Ignores clicks that come within the interval of the last one; checkable views always pass.
    private class DebouncedClickListener(private val target: View,
                                         private val interval: Long,
                                         private val entity: NewsEntity) : View.OnClickListener {

        override fun onClick(view: View?) {
            val lastTime = System.currentTimeMillis()
            // If the last accepted click was at 10,000 ms, a tap at 10,500 ms is ignored (500 is
            // not over 800), while a tap at 10,900 ms passes.
            if (lastTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = lastTime
                NewsNavigator.start(entity)
            }
        }
    }
}
