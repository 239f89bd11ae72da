package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View

/**
 * 可见性转换
 */
class VisibilityToggleAction(private val activity: AtlasActivity) : (Boolean) -> Unit {
    override fun invoke(visibility: Boolean) {
        // GONE rather than INVISIBLE, so hidden bars free their layout space; all four bars always
        // change together.
        val visible = if (visibility) View.VISIBLE else View.GONE
        activity.binding.topLy.visibility = visible
        activity.binding.topIv.visibility = visible
        activity.binding.bottomRl.visibility = visible
        activity.binding.numberLy.visibility = visible
    }

}
