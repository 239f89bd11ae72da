/*
 * Grid layout manager that refuses scrolling on both axes, so a RecyclerView using it never
 * scrolls itself.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class NonScrollingGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false
}
