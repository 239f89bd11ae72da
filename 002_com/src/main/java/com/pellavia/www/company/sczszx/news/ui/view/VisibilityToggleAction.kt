/*
 * Shows or hides the top bar, top image, bottom area and number area together. Hiding uses GONE,
 * so these views give up their layout space.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View

/**
 * 可见性转换
 */
class VisibilityToggleAction(private val activity: AtlasActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        activity.binding.topLy.visibility = visibility
        activity.binding.topIv.visibility = visibility
        activity.binding.bottomRl.visibility = visibility
        activity.binding.numberLy.visibility = visibility
    }

}
