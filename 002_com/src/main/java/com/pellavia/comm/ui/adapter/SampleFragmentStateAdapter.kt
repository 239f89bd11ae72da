/*
 * Supplies ViewPager2 pages from a SparseArray whose keys are positions. The item count is the
 * array size, so the keys must run from 0 to size-1 with no gaps.
 */
package com.pellavia.comm.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的页面：位置 -> Fragment
 */
class SampleFragmentStateAdapter(private val fragments: SparseArray<Fragment>, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = fragments.size()

    override fun createFragment(position: Int) = fragments[position]
}
