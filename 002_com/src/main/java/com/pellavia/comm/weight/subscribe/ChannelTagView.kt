/*
 * A vertical LinearLayout inside the scroll view holds title rows and one four-column grid per
 * group: grid 0 is the user's channels, and each later grid is one category of channels not yet
 * added. The adapters read the lists added and groups directly, so each edit changes those lists
 * and then notifies the grids. Fixed positions, the edit flag and listeners are read at bind or
 * click time. moveChannel indexes grid 0 and so needs initChannels first.
 */
package com.pellavia.comm.weight.subscribe

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.R
import com.pellavia.comm.entity.ColumnCatEntity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.skin.SkinHelper
import java.util.Collections

/**
 * 频道编辑：我的频道（点击打开，编辑时点击删除、拖动排序，固定的频道不动），下面按分类列出未添加的频道（点击添加）
 */
class ChannelTagView(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    /**
     * The single child of the scroll view, which NestedScrollView requires.
     */
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Backing list of grid 0; its adapter holds this same instance.
     */
    private val added = ArrayList<ColumnEntity>()
    /**
     * Each category paired with its own copy of its channels; that category's grid shows this
     * copy, and add and remove edit it in place.
     */
    private val groups = ArrayList<Pair<ColumnCatEntity, ArrayList<ColumnEntity>>>()
    /**
     * Grids in screen order: index 0 is the user's grid, and group i is grid i + 1.
     */
    private val grids = ArrayList<RecyclerView>()
    /**
     * Positions in grid 0 that cannot be removed or dragged.
     */
    private var fixed = setOf<Int>()
    private var itemClick: ChannelItemClickListener? = null
    private var userAction: ChannelUserActionListener? = null
    private var onScrollGroup: ((Int) -> Unit)? = null
    /**
     * When false, onScrollGroup reports stop while scrolling itself continues.
     */
    private var scrollEnable = true
    private var pathAnim = true
    /**
     * Edit toggle whose label follows isShowRemove.
     */
    private val editTv = title(context.getString(R.string.channel_edit))

    var isShowRemove = false
        private set

    init {
        addView(content)
        // Reports the last grid whose top is at most 100 px below the scroll offset. E.g. grid
        // tops 0, 400 and 900 at y = 350 give 1; with no grids, the -1 is clamped to 0.
        setOnScrollChangeListener(OnScrollChangeListener { _, _, y, _, _ ->
            if (scrollEnable) onScrollGroup?.invoke(grids.indexOfLast { it.top <= y + 100 }.coerceAtLeast(0))
        })
    }

    fun initChannels(addedChannels: ArrayList<ColumnEntity>, unAddedItems: ArrayList<ColumnCatEntity>) {
        // Copies the caller's lists, so later changes to them don't reach the view.
        added.clear()
        added.addAll(addedChannels)
        groups.clear()
        unAddedItems.forEach { groups.add(it to ArrayList(it.data)) }
        // Rebuilds every view, and grids is cleared so that the first addGrid call becomes grid 0
        // again.
        content.removeAllViews()
        grids.clear()
        content.addView(LinearLayout(context).apply {
            // Weight 1 with zero width pushes the edit toggle to the right end.
            addView(title(context.getString(R.string.channel_mine)), LinearLayout.LayoutParams(0, -2, 1f))
            addView(editTv.apply { setOnClickListener { showRemove(!isShowRemove) } })
        })
        // Outside edit mode a click opens the channel; in edit mode it removes the channel unless
        // its position is fixed. The grid also gets drag support.
        addGrid(added) { view, position ->
            if (!isShowRemove) itemClick?.onAddedChannelItemClick(view, position)
            else if (position !in fixed) remove(view, position)
        }.also { ItemTouchHelper(MoveCallback()).attachToRecyclerView(it) }
        groups.forEachIndexed { index, (cat, channels) ->
            content.addView(title(cat.catName ?: ""))
            addGrid(channels) { view, position ->
                val flat = groups.take(index).sumOf { it.second.size } + position
                // Moves the channel from this category to the end of the user's list.
                add(channels.removeAt(position))
                itemClick?.onUnAddedChannelItemClick(view, index, flat)
            }
        }
    }

    /**
     * Positions are grid 0 indexes, e.g. setFixedPos(0, 1) pins the first two; they stay tied to
     * positions, not to particular channels.
     */
    fun setFixedPos(vararg positions: Int) {
        fixed = positions.toSet()
    }

    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    /**
     * 滚到第 index 组：0 为我的频道，后面是各分类
     */
    fun scrollToPosition(index: Int) {
        // Scrolls so the view just above the grid stays visible, by subtracting that view's
        // height: e.g. a grid at 600 under a 60 px title scrolls to 540. An index out of range
        // does nothing.
        grids.getOrNull(index)?.let { smoothScrollTo(0, it.top - (content.getChildAt(content.indexOfChild(it) - 1)?.height ?: 0)) }
    }

    fun showPathAnim(show: Boolean) {
        pathAnim = show
    }

    fun setOnChannelItemClickListener(listener: ChannelItemClickListener) {
        itemClick = listener
    }

    fun setUserActionListener(listener: ChannelUserActionListener) {
        userAction = listener
    }

    fun setOnScrollGroupListener(listener: (Int) -> Unit) {
        onScrollGroup = listener
    }

    /**
     * Rebinds grid 0 so the remove marks appear or vanish; dragging follows the same flag through
     * isLongPressDragEnabled.
     */
    fun showRemove(show: Boolean) {
        isShowRemove = show
        editTv.setText(if (show) R.string.channel_done else R.string.channel_edit)
        grids.firstOrNull()?.adapter?.notifyDataSetChanged()
    }

    /**
     * 我的频道里 from 移到 to（拖动时），固定的位置不参与
     */
    fun moveChannel(from: Int, to: Int): Boolean {
        // Returns false for a fixed end or no change, which tells ItemTouchHelper nothing moved.
        if (from in fixed || to in fixed || from == to) return false
        Collections.swap(added, from, to)
        grids[0].adapter?.notifyItemMoved(from, to)
        // The listener gets a copy of the new order.
        userAction?.onMoved(from, to, ArrayList(added))
        return true
    }

    private fun add(channel: ColumnEntity) {
        added.add(channel)
        // Every grid is refreshed because a category grid shrank and grid 0 grew.
        grids.forEach { it.adapter?.notifyDataSetChanged() }
    }

    private fun remove(view: android.view.View, position: Int) {
        // Removes the channel from the user's list by position.
        val channel = added.removeAt(position)
        (groups.firstOrNull { it.first.catId == channel.catId } ?: groups.firstOrNull())?.second?.add(channel)
        grids.forEach { it.adapter?.notifyDataSetChanged() }
        // Both listeners get the position the channel had before removal; onSwiped also gets
        // copies of the user's list and of all categories flattened in order.
        itemClick?.onItemDrawableClickListener(view, position)
        userAction?.onSwiped(position, view, ArrayList(added), ArrayList(groups.flatMap { it.second }))
    }

    /**
     * Section title in the skin's text color; padding is in raw pixels.
     */
    private fun title(text: String) = TextView(context).apply {
        this.text = text
        textSize = 15f
        setPadding(30, 30, 30, 10)
        setTextColor(SkinHelper.getColor(R.color.text_color))
    }

    /**
     * Appends a grid below the last view and registers it in grids, so call order sets both screen
     * order and grid index.
     */
    private fun addGrid(list: List<ColumnEntity>, onClick: (android.view.View, Int) -> Unit) =
        RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            // Nested scrolling is off, so the outer scroll view handles the scrolling.
            isNestedScrollingEnabled = false
            // Only the first grid added is treated as the user's own, with remove marks and fixed
            // colors.
            adapter = ChipAdapter(list, grids.isEmpty(), onClick)
            grids.add(this)
            content.addView(this)
        }

    private inner class ChipAdapter(
        val list: List<ColumnEntity>,
        val mine: Boolean,
        val onClick: (android.view.View, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = list.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            // Each chip is 90 px tall with 12 px margins, in raw pixels.
            layoutParams = ViewGroup.MarginLayoutParams(-1, 90).apply { setMargins(12, 12, 12, 12) }
            setBackgroundColor(Color.parseColor("#F2F2F2"))
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                // The remove mark shows only in edit mode, on a non-fixed position of grid 0.
                val removable = mine && isShowRemove && position !in fixed
                // E.g. a channel named News reads "News ×" in grid 0 in edit mode and "+ News" in
                // a category.
                text = if (mine) "${list[position].channelName}${if (removable) " ×" else ""}" else "+ ${list[position].channelName}"
                // Fixed positions in grid 0 use the theme color.
                setTextColor(SkinHelper.getColor(if (mine && position in fixed) R.color.theme_color else R.color.text_color))
                // The position is read at click time because it can shift after binding;
                // NO_POSITION (-1) is ignored.
                setOnClickListener { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { onClick(this, it) } }
            }
        }
    }

    /**
     * Dragging in all four directions suits the grid; swiping is off (0).
     */
    private inner class MoveCallback : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    ) {
        /**
         * Long-press drag works only in edit mode.
         */
        override fun isLongPressDragEnabled() = isShowRemove
        /**
         * Passing moveChannel's result on means fixed positions refuse to be swapped in or out.
         */
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) =
            moveChannel(from.bindingAdapterPosition, to.bindingAdapterPosition)

        /**
         * Never called, since no swipe direction is enabled.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }
}
