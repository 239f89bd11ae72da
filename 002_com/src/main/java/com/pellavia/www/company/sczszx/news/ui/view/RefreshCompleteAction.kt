/*
 * Calls complete on the fragment's refreshLayout and then dismissLoading once a load has finished.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.complete

class RefreshCompleteAction(private val fragment: NewsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.refreshLayout.complete()
        fragment.dismissLoading()
    }
}
