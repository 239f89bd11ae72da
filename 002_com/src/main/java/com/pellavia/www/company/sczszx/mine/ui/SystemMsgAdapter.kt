/*
 * Binds each system message to a row of its item layout, showing the title and a day-level date,
 * and lets the list load more pages through LoadMoreModule.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.mine.databinding.ItemMsgSystemBinding
import com.pellavia.www.company.sczszx.mine.entity.SystemMsgEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.TimeUtils

class SystemMsgAdapter : BaseBindingAdapter<SystemMsgEntity, ItemMsgSystemBinding>(), LoadMoreModule {

    override fun convert(holder: BindingViewHolder<ItemMsgSystemBinding>, item: SystemMsgEntity) =
        holder.binding.run {
            // A null title becomes empty text so a recycled row never keeps the previous message's
            // title.
            titleTv.text = item.title ?: ""
            // addTime is given in seconds; a missing one clears a recycled row's date
            timeTv.text = ""
            if ((item.addTime ?: 0L) > 0L) {
                // Seconds are multiplied by 1000 to get milliseconds, so an addTime of 90 becomes
                // 90000 ms; the check above guarantees the value is non-null and positive here.
                timeTv.text = TimeUtils.millis2String(item.addTime!! * 1000, "yyyy-MM-dd")
            }
        }
}
