/*
 * Grid adapter for TV channels that highlights the channel at currentPosition; a click moves the
 * highlight and then reaches the caller's listener.
 */
package com.lorvivan.tvlive.adapter

import android.widget.TextView
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.zjonline.adapter.BaseRecycleViewHolder
import com.zjonline.adapter.BaseRecyclerAdapter
import com.zjonline.xsb_news.R
import com.zjonline.xsb_news_common.utils.GlideAppUtils

/**
 * 电视频道格子：点击的频道成为当前频道并高亮
 */
class TvLiveAdapter : BaseRecyclerAdapter<LiveDetailBean, BaseRecycleViewHolder>(R.layout.item_tv_live) {
    var currentPosition = 0
        set(value) {
            val old = field
            field = value
            // Rebinding only the old and new rows moves the highlight without redrawing the whole
            // grid.
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    override fun setViewData(holder: BaseRecycleViewHolder, data: LiveDetailBean?, position: Int) {
        // Selection is derived from position alone, so it must be updated through currentPosition
        // for the rows to follow.
        holder.itemView.isSelected = position == currentPosition
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data?.name
        GlideAppUtils.disPlay(holder.itemView.context, data?.pic, holder.itemView.findViewById(R.id.civ_pic_with_tag))
    }

    override fun setOnItemClickListener(listener: OnItemClickListener<LiveDetailBean>?) {
        // The wrapper keeps the highlight in step with clicks, and it still moves the highlight
        // when the caller passes a null listener.
        super.setOnItemClickListener { view, item, position ->
            currentPosition = position
            listener?.onItemClick(view, item, position)
        }
    }
}
