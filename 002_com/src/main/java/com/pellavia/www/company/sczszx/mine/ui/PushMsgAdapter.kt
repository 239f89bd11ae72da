/*
 * Binds push messages to list rows, showing the title, content and a day-precision date. Each row
 * also gets a throttled listener that opens the message's linked news.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.TimeUtils
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.mine.databinding.ItemMsgPushBinding
import com.pellavia.www.company.sczszx.mine.entity.PushMsgEntity

class PushMsgAdapter : BaseBindingAdapter<PushMsgEntity, ItemMsgPushBinding>(),
    LoadMoreModule {
    override fun convert(holder: BindingViewHolder<ItemMsgPushBinding>, item: PushMsgEntity) {
        holder.binding.apply {
            c.text = item.title ?: ""
            b.text = item.content ?: ""
            // A missing or zero timestamp leaves the date empty, so a recycled row keeps no older
            // date.
            d.text = ""
            (item.create_time ?: 0L).apply {
                if (this > 0L) {
                    // create_time is in seconds and is scaled to milliseconds, so 5 becomes 5000
                    // ms.
                    d.text = TimeUtils.millis2String(this * 1000, "yyyy-MM-dd")
                }
            }
            // A fresh listener is set on each bind, so after recycling a click acts on the row's
            // current item.
            holder.itemView.setOnClickListener(
                ThrottledClickListener(
                    holder.itemView,
                    entity = item
                )
            )
        }
    }

}
