/*
 * Passes each loaded page of news to the fragment adapter's finishMore extension.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.finishMore

class FinishMoreAction(private val fragment: NewsListFragment) : (List<*>) -> Unit {

    override fun invoke(newsList: List<*>) {
        fragment.mAdapter.finishMore(newsList)
    }
}
