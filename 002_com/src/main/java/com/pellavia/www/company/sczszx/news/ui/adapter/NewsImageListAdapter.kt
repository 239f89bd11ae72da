/*
 * Shows each string as an image URL in one grid cell of a news row. getView, unlike getViewOrNull,
 * throws if the cell layout lacks image_iv.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.news.R

/**
 * 新闻行内的图片宫格
 */
class NewsImageListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_news_image_list_child) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<SimpleDraweeView>(R.id.image_iv).loadURI(item)
    }
}
