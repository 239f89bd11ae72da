package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter

class AdapterInitializer(private val fragment: NewsListFragment) : () -> NewsListAdapter {

    /**
     * columnId is 99 only when isVideo is true, otherwise null.
     */
    override fun invoke() = NewsListAdapter(
        lifecycle = fragment.lifecycle,
        columnId = fragment.isVideo.takeIf { it }?.let { 99 },
        selectId = fragment.column?.channelId,
        onItemClick = ItemClickAction(fragment)
    )
}
