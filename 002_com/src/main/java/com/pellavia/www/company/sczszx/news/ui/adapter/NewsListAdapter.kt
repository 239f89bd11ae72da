/*
 * Builds a multi-type news list: a fixed set of item providers is registered once, each row's
 * viewType selects one of them, and the adapter observes the given lifecycle as a
 * VideoLifecycleObserver. listType and the cancel-collect listener are pushed to every provider,
 * so all row styles share them.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.VideoLifecycleObserver

/**
 * 新闻列表：NewsEntity.viewType 选择行的样式（没有或未知时为大图）
 *
 * @param columnId 横排、宫格入口所属的栏目
 * @param selectId 列表所在的栏目
 * @param onItemClick 视频栏目（columnId 为 VIDEO_COLUMN）点击行交给它（打开视频流），其余打开新闻
 */
class NewsListAdapter(
    lifecycle: Lifecycle,
    val columnId: Int? = null,
    val selectId: Int? = null,
    onItemClick: ((Int) -> Unit)? = null,
    listType: ListType = ListType.NORMAL
) : BaseProviderMultiAdapter<NewsEntity>(), LoadMoreModule, VideoLifecycleObserver {

    private val providers = listOf(
        NewsBigImgItemProvider(), NewsBigVideo1ItemProvider(), NewsBigVideo2ItemProvider(),
        NewsMediaItemProvider(columnId), NewsBtns1ItemProvider(columnId), NewsBtns2ItemProvider(columnId),
        NewsImageListItemProvider(), NewsClsItemProvider(columnId), NewsCls2ItemProvider(columnId)
    )

    init {
        providers.forEach {
            it.listType = listType
            addItemProvider(it)
        }
        // Wired only for the video column; elsewhere onItemClick is dropped and taps are left to
        // the providers.
        onItemClick?.takeIf { columnId == VIDEO_COLUMN }?.let { click -> setOnItemClickListener { _, _, position -> click(position) } }
        lifecycle.addObserver(this)
    }

    /**
     * 收藏列表的行点了取消收藏
     */
    fun setOnCancelCollectListener(listener: (position: Int, item: NewsEntity) -> Unit) {
        // Each call replaces the listener on all providers.
        providers.forEach { it.mOnCancelCollectListener = listener }
    }

    /**
     * Example: viewType 14 finds NewsBtns1ItemProvider and is kept, while null, or a type without
     * a provider, becomes 1, the big-image type.
     */
    override fun getItemType(data: List<NewsEntity>, position: Int): Int =
        data[position].viewType?.takeIf { getItemProvider(it) != null } ?: NewsBigImgItemProvider.VIEW_TYPE

    companion object {
        const val VIDEO_COLUMN = 99
    }
}
