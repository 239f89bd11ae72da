/*
 * Base provider for news rows in a multi-type list, where listType decides how each row is built
 * and clicked. NORMAL rows use the subclass's childId layout directly. COLLECT and HOUR_24 rows
 * use a group layout, with childId inflated into its item_fl frame when the holder is created.
 * convert adds the per-mode bindings and, in read mode, grays the titles of news already read.
 * onClick opens the news, marks it read and redraws the row. listType is read by layoutId and
 * onViewHolderCreated, so it should be set before holders are created.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.manager.UserManager
import com.chad.library.adapter.base.util.getItemView

abstract class BaseNewsItemProvider : BaseItemProvider<NewsEntity>() {

    /**
     * Null when the provider belongs to an adapter of another type; it is used to add the header
     * count back when a row is refreshed.
     */
    protected val groupAdapter: NewsListAdapter? by lazy {
        if (getAdapter() is NewsListAdapter) {
            getAdapter() as NewsListAdapter
        } else null
    }

    var listType: ListType = ListType.NORMAL

    @get:LayoutRes
    abstract val childId: Int

    override val layoutId: Int
        get() = when (listType) {
            ListType.COLLECT -> R.layout.layout_collection_group
            ListType.HOUR_24 -> R.layout.layout_hours_24_group
            ListType.NORMAL -> childId
        }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        when (listType) {
            ListType.HOUR_24 -> {
                viewHolder.getViewOrNull<FrameLayout>(R.id.item_fl)?.run {
                    // The child row is inflated into the frame once per holder, so convert only
                    // rebinds it.
                    addView(getItemView(childId))
                }
                viewHolder.getViewOrNull<View>(R.id.news_divider_view)?.run {
                    visibility = View.INVISIBLE
                }
            }
            ListType.COLLECT -> {
                viewHolder.getViewOrNull<FrameLayout>(R.id.item_fl)?.run {
                    addView(getItemView(childId))
                }
            }
            else -> {
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        when (listType) {
            ListType.HOUR_24 -> {
                helper.getViewOrNull<TextView>(R.id.hours_time_tv)?.text = item.verifyTime ?: ""
            }
            ListType.COLLECT -> {
                helper.getViewOrNull<FrameLayout>(R.id.item_fl)?.run {
                    // ignore repeated clicks within 800 ms
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // lastClickTime is a shared top-level value, so clicks at 1000 ms and 1500
                        // ms (500 apart) drop the second, even if it is on another view; Checkable
                        // views skip the check.
                        if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                            lastClickTime = currentTimeMillis
                            // Collection rows open the news here because onClick skips COLLECT;
                            // NonReadMarkable providers never open it from this listener.
                            if (this@BaseNewsItemProvider !is NonReadMarkable) {
                                NewsNavigator.start(item)
                            }
                        }
                    }
                }
                helper.getViewOrNull<LinearLayout>(R.id.delete_ll)?.run {
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                            lastClickTime = currentTimeMillis
                            // The owner receives the adapter position and the item so it can
                            // remove the entry; the position is -1 if the row is no longer bound.
                            mOnCancelCollectListener?.invoke(helper.bindingAdapterPosition, item)
                        }
                    }
                }
            }
            else -> {
            }
        }
        if (AppConfigManager.getConfig().is_read_mode == true) {
            helper.getViewOrNull<TextView>(R.id.title_tv)?.run {
                val grayColor = SkinHelper.getColor(R.color.text_gray_color)
                val textColor = currentTextColor
                // A null contentid is checked as -1.
                if (UserManager.isReadNews(item.contentid ?: -1)) {
                    if (textColor != grayColor) {
                        // The original colour is saved only when it is not already gray, so a
                        // recycled gray row keeps the colour stored earlier.
                        tag = textColor
                    }
                    setTextColor(grayColor)
                } else {
                    // An unread row gets back its saved colour; with no tag, the current colour is
                    // left unchanged.
                    if (tag != null) {
                        tag.toString().toInt().takeIf { it != grayColor }?.run {
                            setTextColor(this)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: NewsEntity,
        position: Int,
    ) {
        super.onClick(helper, view, data, position)
        // COLLECT is excluded because its click is handled by the item_fl listener set in convert.
        if (this !is NonReadMarkable && listType != ListType.COLLECT) {
            NewsNavigator.start(data) {
                UserManager.setReadNews(data.contentid ?: 0)
                try {
                    // Here position does not include headers, so with one header, position 3
                    // refreshes adapter item 4 and the title turns gray.
                    groupAdapter?.notifyItemChanged(
                        (groupAdapter?.headerLayoutCount
                            ?: 0) + position
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Set by the owning screen; while it is null, delete clicks on collection rows do nothing.
     */
    var mOnCancelCollectListener: ((position: Int, item: NewsEntity) -> Unit)? = null
}
