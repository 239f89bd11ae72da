/*
 * Binds each LeaderEntity to one list row, showing its name, logo and current job. A details link
 * opens "/news/leaderDetails" with the leader's id. Up to two of the leader's news titles are
 * shown, and each opens through NewsNavigator.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.news.databinding.ItemLeaderBinding
import com.pellavia.www.company.sczszx.news.entity.LeaderEntity
import com.therouter.TheRouter

class LeaderAdapter : BaseBindingAdapter<LeaderEntity, ItemLeaderBinding>(), LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemLeaderBinding>, item: LeaderEntity) {
        val binding = holder.binding
        binding.tvName.text = item.name.orEmpty()
        binding.newsIconIv.loadURI(item.logo.orEmpty())
        binding.tvPolitics.text = item.current_job.orEmpty()

        // The last-click time is kept per view through the lastClickTime extension, and clicks on
        // Checkable views always pass the throttle.
        binding.tvClick.setOnClickListener(View.OnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // A leader with a null id is routed with ID 0.
                TheRouter.build("/news/leaderDetails")
                        .withInt("ID", item.id ?: 0)
                        .navigation()
            }
        })

        val newsViews = listOf(binding.tvNews1, binding.tvNews2)
        // Rows are recycled, so both news views are hidden first. Otherwise a leader with fewer
        // news items would keep showing titles bound for an earlier item.
        newsViews.forEach {
            it.visibility = View.GONE
        }
        // Only the first two entries are shown; with three items the third is skipped. A null list
        // leaves both views hidden.
        item.newList?.forEachIndexed { index, entity: NewsEntity ->
            if (index > newsViews.size - 1) return@forEachIndexed
            newsViews[index].text = entity.title.orEmpty()
            newsViews[index].visibility = View.VISIBLE
            newsViews[index].setOnClickListener(View.OnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentTimeMillis
                    NewsNavigator.start(entity)
                }
            })
        }
    }
}
