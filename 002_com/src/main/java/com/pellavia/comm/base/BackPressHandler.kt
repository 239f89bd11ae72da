/*
 * Passes a back press to visible child fragments that implement FragmentCallbacks.
 */
package com.pellavia.comm.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 把返回键交给可见的子 Fragment，有一个拦截就返回 true
 */
object BackPressHandler {

    fun handleBackPress(fragment: Fragment): Boolean = handleBackPress(fragment.childFragmentManager)

    /**
     * any stops at the first fragment that returns true, so later fragments are not asked.
     */
    fun handleBackPress(manager: FragmentManager): Boolean =
        manager.fragments.any { it.isVisible && it is FragmentCallbacks && it.onBackPressed() }
}
