/*
 * Binds news entities into the pages of a banner. Each page gets the entity's title, an icon
 * loaded at a fixed size of 80dp high and 1.5 times as wide, and its own click listener. The
 * listener keeps the time of the last accepted click on the view itself. Clicks that come within
 * 800 ms of that time are dropped, and an accepted click opens the entity through NewsNavigator.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ItemNewsSpecialListChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.NewsNavigator
import com.pellavia.www.company.sczszx.news.utils.NewsUtils

/**
 * 专题子类布局
 */
class NewsSpecialItemAdapter : BaseBannerAdapter<NewsEntity>() {

    private val iconHeight = CommonUtils.dp2px(80f)

    /**
     * The width is derived from the height. For example, if dp2px(80f) returned 240 px, the icon
     * would be requested at 360 by 240 px.
     */
    private val iconWidth = (iconHeight * 1.5f).toInt()

    override fun bindData(
        holder: BaseViewHolder<NewsEntity>,
        data: NewsEntity,
        position: Int,
        pageSize: Int
    ) {
        // The binding is rebound from the holder's view on every call, so every field is rewritten
        // here rather than carried over from an earlier page.
        val binding = ItemNewsSpecialListChildBinding.bind(holder.itemView)
        // A null title becomes an empty string, so a reused page never keeps the previous entity's
        // text.
        binding.d.text = data.title ?: ""
        binding.b.loadURI(NewsUtils.getIcon(data.titlePics), iconWidth, iconHeight)
        // A new listener is attached on each bind, so a click always opens the entity that is
        // currently shown.
        binding.root.setOnClickListener(SpecialItemClickListener(binding.root, 800L, data))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_news_special_list_child
    }

    // Ignores repeated clicks within the given interval before opening the entity
    class SpecialItemClickListener(
        private val targetView: View,
        private val interval: Long,
        private val entity: NewsEntity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowClickTime = System.currentTimeMillis()
            // Example with the 800 ms interval: if the last accepted click was at 1000 ms, a click
            // at 1500 ms gives 500 and is ignored, while one at 1900 ms passes. A view that
            // implements Checkable skips the time check. The stored time only changes when a click
            // passes.
            if (nowClickTime - targetView.lastClickTime > interval || targetView is Checkable) {
                targetView.lastClickTime = nowClickTime
                targetView as LinearLayout
                NewsNavigator.start(entity)
            }
        }

    }

}
