/*
 * Adapter for a month's day strip. Each item is a day number shown as "N日". The selected day is
 * marked selected, and days that DateUtils.isInvalidDate rejects are marked activated. The
 * year-month text comes from the hosting WatchTvLiveWithListFragment's binding.
 */
package com.lorvivan.tvlive.ui.fragment

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.base.utils.DateUtils
import com.zjonline.adapter.BaseRecycleViewHolder
import com.zjonline.adapter.BaseRecyclerAdapter
import com.zjonline.xsb_news.R

/**
 * 日期列表（当月每一天）：选中的日子高亮并滚到中间，无效的日子（今天之后）置灰
 */
class TvLiveTabAdapter(private val fragment: Fragment, @LayoutRes layoutId: Int) :
    BaseRecyclerAdapter<Int, BaseRecycleViewHolder>(layoutId) {
    private var selectedDay = 0
    private var recyclerView: RecyclerView? = null

    override fun setRecyclerView(recyclerView: RecyclerView?) {
        super.setRecyclerView(recyclerView)
        // Kept so setSelectedDay can scroll the list.
        this.recyclerView = recyclerView
    }

    fun setSelectedDay(day: Int) {
        selectedDay = day
        notifyDataSetChanged()
        // A day missing from the data gives -1, and then no scroll happens.
        data.indexOf(day).takeIf { it >= 0 }?.let { recyclerView?.smoothScrollToPosition(it) }
    }

    override fun setViewData(holder: BaseRecycleViewHolder, data: Int, position: Int) {
        val yearMonth = (fragment as? WatchTvLiveWithListFragment)?._mBinding?.fwtwlYearMonth?.text
        holder.itemView.findViewById<TextView>(R.id.tv_title).apply {
            text = "${data}日"
            isSelected = data == selectedDay
            // Days are zero-padded, so 5 becomes "05" and 12 stays "12", forming yyyy-MM-dd; if
            // the fragment is another type or its binding is gone, yearMonth is null, the string
            // does not parse, and the day counts as invalid.
            isActivated = DateUtils.isInvalidDate("$yearMonth-${if (data > 9) data else "0$data"}")
        }
    }
}
