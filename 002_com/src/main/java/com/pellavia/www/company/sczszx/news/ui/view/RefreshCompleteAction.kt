package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.complete
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding

class RefreshCompleteAction(private val fragment: NewsListFragment) : () -> Unit {

    /**
     * Binding is cast to FragNewsListBinding; any other binding type throws here.
     */
    override fun invoke() {

        (fragment.binding as FragNewsListBinding)
            .refreshLayout.complete()
        // Runs after the refresh layout is completed.
        fragment.dismissLoading()
    }
}
