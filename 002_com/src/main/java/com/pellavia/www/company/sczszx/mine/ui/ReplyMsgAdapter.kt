/*
 * Binds reply-message entities into load-more list rows, showing the comment, news title, a
 * formatted date and an HTML-styled line that joins the replier's name and reply text. Each bind
 * also attaches a DebouncedClickListener built from the row view, the value 800 and the item.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.text.Html
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.mine.databinding.ItemMsgReplyBinding
import com.pellavia.www.company.sczszx.mine.entity.ReplyMsgEntity

class ReplyMsgAdapter :
    BaseBindingAdapter<ReplyMsgEntity, ItemMsgReplyBinding>(),
    LoadMoreModule {

    override fun convert(holder: BindingViewHolder<ItemMsgReplyBinding>, item: ReplyMsgEntity) {
        holder.binding.apply {
            // Null text fields fall back to empty strings, so a reused row shows nothing instead
            // of keeping the previous item's value.
            d.text = item.comment ?: ""
            e.text = item.newsTitle ?: ""
            // createTime is in seconds, so it is multiplied by 1000 for the millisecond API; a
            // null or non-positive value leaves the date view empty, e.g. 1700000000 becomes
            // 1700000000000 ms.
            g.text = ""
            item.createTime?.let {
                if (it > 0) g.text = TimeUtils.millis2String(it * 1000, "yyyy-MM-dd")
            }
            // Fills the template's positional slots, putting recomentName in %1$s and recomment in
            // %2$s; for example name "A" and text "ok" give "<font color='#3f91c5'>A</font>…ok".
            f.text = Html.fromHtml(
                String.format(
                    CONTENT_FORMAT,
                    item.recomentName ?: "", item.recomment ?: ""
                )
            )
            holder.itemView.setOnClickListener(DebouncedClickListener(holder.itemView, 800, item))
        }
    }

    companion object {
        /**
         * The name gets the first colour, and the fixed label after it gets the grey colour.
         */
        private const val CONTENT_FORMAT =
            "<font color='#3f91c5'>%1\$s</font><font color='#868d97'>回复你的评论：</font>%2\$s"
    }
}
