/*
 * Linear layout manager that blocks vertical scrolling and leaves horizontal scrolling at the
 * default.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

internal class NonScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
