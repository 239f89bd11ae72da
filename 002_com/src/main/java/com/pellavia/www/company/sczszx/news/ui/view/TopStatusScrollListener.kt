/*
 * Calls the fragment's sendTopStatus on every scroll state change of the attached RecyclerView,
 * after the base handler runs.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.recyclerview.widget.RecyclerView

class TopStatusScrollListener(private val fragment: NewsListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.sendTopStatus()
    }
}
