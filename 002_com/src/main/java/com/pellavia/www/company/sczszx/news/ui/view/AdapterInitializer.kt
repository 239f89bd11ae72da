/*
 * Supplies a fresh NewsListAdapter on each invoke, built from the fragment's lifecycle, its video
 * flag and the current column's channel id as selectId, with an ItemClickAction bound to the same
 * fragment.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter

class AdapterInitializer(private val fragment: NewsListFragment) : () -> NewsListAdapter {

    /**
     * columnId is VIDEO_COLUMN only when isVideo is true, otherwise null.
     */
    override fun invoke() = NewsListAdapter(
        lifecycle = fragment.lifecycle,
        columnId = fragment.isVideo.takeIf { it }?.let { NewsListAdapter.VIDEO_COLUMN },
        selectId = fragment.column?.channelId,
        onItemClick = ItemClickAction(fragment)
    )
}
