/*
 * Page-change callback that shows the current page number and marks the activity as scrolled.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.www.company.sczszx.news.databinding.ActAtlasBinding

class PageChangeAction(private val binding: ActAtlasBinding,
                       private val activity: AtlasActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // The index is zero-based, so page 0 shows "1".
        binding.indexTv.text = "${(index + 1)}"
        activity.isScrolled = true
    }
}
