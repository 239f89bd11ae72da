/*
 * Shows share targets as icon-and-title rows and routes each click to that row's own callback.
 */
package com.pellavia.comm.weight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.R

/**
 * 分享面板的一行
 */
class SharePickerAdapter : BaseQuickAdapter<SharePickerItem, BaseViewHolder>(R.layout.item_share_picker) {

    init {
        // Passes the clicked row's position; a null onShare makes the click do nothing.
        setOnItemClickListener { _, _, position -> getItem(position).onShare?.invoke(position) }
    }

    override fun convert(holder: BaseViewHolder, item: SharePickerItem) {
        holder.setImageResource(R.id.icon_iv, item.icon)
        holder.setText(R.id.title_tv, item.title)
    }
}
