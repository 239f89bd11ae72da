package com.pellavia.www.company.sczszx.mine.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Same as NonScrollingGridLayoutManager: scrolling is off in both directions.
 */
internal class NonScrollingGridLayoutManagerAlt(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false
}
