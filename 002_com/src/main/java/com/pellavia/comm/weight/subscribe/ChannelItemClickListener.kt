/*
 * Callback interfaces that ChannelTagView uses to report clicks and edits; the channel lists it
 * hands over are copies made at call time.
 */
package com.pellavia.comm.weight.subscribe

import android.view.View
import com.pellavia.comm.entity.ColumnEntity

/**
 * 频道的点击：我的频道（非编辑时）、未添加的频道（groupPosition 组，position 为全部未添加频道中的位置）、编辑时删除
 */
interface ChannelItemClickListener {
    fun onAddedChannelItemClick(itemView: View?, position: Int)
    /**
     * groupPosition is the category index, and position counts across all categories: e.g. item 1
     * of group 2, after groups of 4 and 5, is 10.
     */
    fun onUnAddedChannelItemClick(itemView: View?, groupPosition: Int, position: Int)
    /**
     * Called when a channel is removed in edit mode, with its position before removal.
     */
    fun onItemDrawableClickListener(itemView: View?, position: Int)
}

/**
 * 我的频道拖动排序后（onMoved）、删除一个频道后（onSwiped）的两组频道
 */
interface ChannelUserActionListener {
    /**
     * Called after each drag step, with the full new order.
     */
    fun onMoved(fromPos: Int, toPos: Int, addedChannels: ArrayList<ColumnEntity>)
    fun onSwiped(position: Int, itemView: View?, addedChannels: ArrayList<ColumnEntity>, unAddedChannels: ArrayList<ColumnEntity>)
}
