/*
 * Renders a row of three entry buttons from the item's allmedia list. The abstract base pairs each
 * subclass's container ids with fixed title and icon ids by index, and the two subclasses supply
 * only the view type, layout and container ids.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.onClick
import com.pellavia.www.company.sczszx.news.R

/**
 * 三个入口按钮（allmedia 的前三项）：点击按入口类型打开
 */
abstract class NewsBtnsItemProvider(private val columnId: Int?) : BaseNewsItemProvider(), NonReadMarkable {

    /**
     * Indexed in step with titleIds and iconIds, so it may hold at most three ids.
     */
    abstract val itemIds: IntArray

    private val titleIds = intArrayOf(R.id.title1_tv, R.id.title2_tv, R.id.title3_tv)
    private val iconIds = intArrayOf(R.id.icon1_iv, R.id.icon2_iv, R.id.icon3_iv)

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        val medias = item.allmedia ?: emptyList()
        itemIds.forEachIndexed { i, id ->
            val media = medias.getOrNull(i)
            helper.getViewOrNull<View>(id)?.apply {
                // INVISIBLE keeps an empty slot's space. For example, with two media the third
                // slot is hidden while the first two keep their places; media beyond the third are
                // ignored.
                visibility = if (media == null) View.INVISIBLE else View.VISIBLE
                // Only slots with media get a listener, and an invisible slot receives no taps.
                media?.let { onClick { NewsNavigator.start(media, columnId) } }
            }
            helper.getViewOrNull<TextView>(titleIds[i])?.text = media?.title ?: ""
            helper.getViewOrNull<SimpleDraweeView>(iconIds[i])?.loadURI(media?.icon ?: "")
        }
        super.convert(helper, item)
    }
}

class NewsBtns1ItemProvider(columnId: Int? = null) : NewsBtnsItemProvider(columnId) {
    override val itemViewType: Int = 14
    override val childId: Int = R.layout.item_news_btns_1
    override val itemIds = intArrayOf(R.id.ly1, R.id.ly2, R.id.ly3)
}

class NewsBtns2ItemProvider(columnId: Int? = null) : NewsBtnsItemProvider(columnId) {
    override val itemViewType: Int = 15
    override val childId: Int = R.layout.item_news_btns_2
    override val itemIds = intArrayOf(R.id.item1, R.id.item2, R.id.item3)
}
