/*
 * Shows each news item as a banner page with its title, white tag labels from its tips and a 2:1
 * icon image, and opens the item through NewsNavigator when the page is tapped. For every bind,
 * bindData wraps the recycled item view in a binding, fills it, and attaches a new
 * DebouncedClickListener. The listener keeps its last accepted click time on the root view through
 * the lastClickTime extension, so the window is tied to the view and not to the listener.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsBannerChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.blankj.utilcode.util.ColorUtils
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.NewsNavigator
import com.pellavia.www.company.sczszx.news.utils.NewsUtils

class NewsBannerAdapter : BaseBannerAdapter<NewsEntity>() {

    private val iconHeight = CommonUtils.dp2px(100f)
    /**
     * The width is twice the height, so if dp2px(100f) gives 300 px, the icon is loaded at 600 x
     * 300.
     */
    private val iconWidth = iconHeight * 2

    override fun bindData(holder: BaseViewHolder<NewsEntity>, data: NewsEntity, position: Int, pageSize: Int) {
        val binding = ItemNewsBannerChildBinding.bind(holder.itemView)
        binding.titleTv.text = data.title ?: ""
        // NewsUtils.addTags receives the tag layout of the recycled view on every bind.
        NewsUtils.addTags(binding.tagLy, data.tips, ColorUtils.getColor(R.color.white))
        binding.newsIconIv.loadURI(NewsUtils.getIcon(data.titlePics), iconWidth, iconHeight)
        binding.root.setOnClickListener(DebouncedClickListener(binding.root, 800, data))
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_news_banner_child

    // Ignores clicks that come within the interval of the last one; checkable views always pass.
    private class DebouncedClickListener(private val target: View,
                                         private val interval: Long,
                                         private val entity: NewsEntity) : View.OnClickListener {

        override fun onClick(view: View?) {
            val lastTime = System.currentTimeMillis()
            // A gap of exactly 800 ms is still ignored, because the test is strictly greater than
            // the interval.
            if (lastTime - target.lastClickTime > interval || target is Checkable) {
                // The time is stored only for accepted clicks, so ignored taps never push the
                // window further out.
                target.lastClickTime = lastTime
                NewsNavigator.start(entity)
            }
        }
    }
}
