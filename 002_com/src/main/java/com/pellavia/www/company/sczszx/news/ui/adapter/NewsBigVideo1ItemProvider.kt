/*
 * Renders a news row with an inline video player. The player is configured once per view holder,
 * and then every bind sets the title, cover, video source, play position and tags.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.utils.addTags
import com.pellavia.www.company.sczszx.news.utils.getIcon

/**
 * 大视频新闻：行内播放，点击标题等打开视频详情
 */
class NewsBigVideo1ItemProvider : BaseNewsItemProvider() {

    /**
     * NewsListAdapter routes rows whose viewType is 7 here.
     */
    override val itemViewType: Int = 7

    override val childId: Int = R.layout.item_news_big_video_1

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Configured here, once per holder, because holders are reused across rows and these
        // settings never change.
        viewHolder.getViewOrNull<SampleVideoPlayer>(R.id.player)?.apply {
            setPlayTag("PLAY_LIST")
            setShowTopView(false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        helper.getViewOrNull<TagTextView>(R.id.title_tv)?.setMultiTagAndContent(item.tagTitle ?: emptyList(), item.title ?: "")
        helper.getViewOrNull<SampleVideoPlayer>(R.id.player)?.apply {
            loadCoverImage(item.titlePics.getIcon(), R.drawable.ic_news_video_empty)
            // A missing videoUrl becomes an empty string.
            setUpLazy(item.videoUrl ?: "", false, null, null, "")
            // Refreshed on each bind because a recycled holder's player may now sit at another
            // position.
            setPlayPosition(helper.bindingAdapterPosition)
        }
        helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.addTags(item.tips)
        super.convert(helper, item)
    }
}
