package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.mine.databinding.ItemMsgSystemBinding
import com.pellavia.www.company.sczszx.mine.entity.SystemMsgEntity
import unnamed.LoadMoreSupport
import unnamed.millis2String

class SystemMsgAdapter : BaseBindingAdapter<SystemMsgEntity, ItemMsgSystemBinding>(), LoadMoreSupport {

    override fun convert(holder: BindingViewHolder<ItemMsgSystemBinding>, item: SystemMsgEntity) =
        holder.binding.run {
            titleTv.text = item.title ?: ""
            // addTime is given in seconds
            if ((item.addTime ?: 0L) > 0L) {
                timeTv.text = (item.addTime!! * 1000).millis2String("yyyy-MM-dd")
            }
        }
}
