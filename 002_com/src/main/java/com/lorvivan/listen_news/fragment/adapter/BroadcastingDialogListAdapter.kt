/*
 * Playlist adapter that shows each news title in the row's TextView and marks the row whose id_2
 * equals currentId as selected.
 */
package com.lorvivan.listen_news.fragment.adapter

import android.widget.TextView
import com.lorvivan.listen_news.R
import com.zjonline.adapter.BaseRecycleViewHolder
import com.zjonline.adapter.BaseRecyclerAdapter
import com.zjonline.xsb_news_common.bean.NewsBean

/**
 * 播放列表：正在播放的条目（id_2 为 currentId）高亮
 */
class BroadcastingDialogListAdapter : BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(R.layout.item_broadcasting_dialog_list) {
    var currentId: String? = null
        set(value) {
            field = value
            // Every row is redrawn because both the old and the new highlighted rows must change.
            notifyDataSetChanged()
        }

    override fun setViewData(holder: BaseRecycleViewHolder, data: NewsBean?, position: Int) {
        (holder.itemView as TextView).apply {
            text = data?.list_title
            // A null id_2 is never selected, even when currentId is also null.
            isSelected = data?.id_2 != null && data.id_2 == currentId
        }
    }
}
