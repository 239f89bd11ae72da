/*
 * Opens the /news/video route for a clicked position, with the fragment's channel id and modelId.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.therouter.TheRouter
import com.pellavia.www.company.sczszx.news.R

class ItemClickAction(private val fragment: NewsListFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // ID falls back to 0 when column or its channelId is null, and requireActivity throws if
        // the fragment is detached.
        TheRouter.build("/news/video")
            .withInt("ID", fragment.column?.channelId ?: 0)
            .withInt("index", position)
            .withString("modelid", fragment.modelId)
            .withInAnimation(R.anim.activity_open2)
            .navigation(fragment.requireActivity())
    }
}
