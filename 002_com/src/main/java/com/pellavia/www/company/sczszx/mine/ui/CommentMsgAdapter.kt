package com.pellavia.www.company.sczszx.mine.ui

import android.text.Html
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.onClick
import com.pellavia.www.company.sczszx.mine.databinding.ItemMsgCommentBinding
import com.pellavia.www.company.sczszx.mine.entity.CommentMsgEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.TimeUtils
import com.pellavia.comm.NewsNavigator

class CommentMsgAdapter : BaseBindingAdapter<CommentMsgEntity, ItemMsgCommentBinding>(),
    LoadMoreModule {

    companion object {
        private const val CONTENT_FORMAT = "<font color='#868d97'>发表评论：</font>%s"
    }

    override fun convert(holder: BindingViewHolder<ItemMsgCommentBinding>, item: CommentMsgEntity) {
        val binding = holder.binding
        binding.c.text = item.newsTitle ?: ""

        // createTime is in seconds, so it is scaled by 1000 for millis; null or non-positive
        // values leave the date text empty, so a recycled row keeps no older date.
        binding.d.text = ""
        item.createTime?.takeIf { it > 0 }?.also {
            binding.d.text = TimeUtils.millis2String(it * 1000, "yyyy-MM-dd")
        }

        // A null content becomes an empty string, so the greyed prefix still shows.
        binding.e.text = Html.fromHtml(String.format(CONTENT_FORMAT, item.content ?: ""))

        holder.itemView.onClick {
            // Rows without a newsEntity do nothing on tap.
            item.newsEntity?.also { ne -> NewsNavigator.start(ne) }
        }
    }
}
