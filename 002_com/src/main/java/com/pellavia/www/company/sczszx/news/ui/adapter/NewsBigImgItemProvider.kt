/*
 * Renders the large-image news row: the title with its tag prefixes, a cover chosen from titlePics
 * by getIcon, and tip tags. It then defers to the base provider's convert.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.utils.addTags
import com.pellavia.www.company.sczszx.news.utils.getIcon

/**
 * 大图新闻：标题、标题图、标签；点击打开新闻
 */
class NewsBigImgItemProvider : BaseNewsItemProvider() {

    companion object {
        /**
         * NewsListAdapter falls back to this type when a row's viewType is null or has no
         * registered provider.
         */
        const val VIEW_TYPE = 1
    }

    override val itemViewType: Int = VIEW_TYPE

    override val childId: Int = R.layout.item_news_big_img

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        // getViewOrNull lets layouts that lack a view still bind; a null title or tag list becomes
        // empty.
        helper.getViewOrNull<TagTextView>(R.id.title_tv)?.setMultiTagAndContent(item.tagTitle ?: emptyList(), item.title ?: "")
        helper.getViewOrNull<SimpleDraweeView>(R.id.news_icon_iv)?.loadURI(item.titlePics.getIcon())
        helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.addTags(item.tips)
        super.convert(helper, item)
    }
}
