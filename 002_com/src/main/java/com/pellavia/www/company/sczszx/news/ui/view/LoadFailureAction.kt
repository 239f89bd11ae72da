/*
 * Reports a failed load; msg and code are ignored, and the page number decides the outcome.
 */
package com.pellavia.www.company.sczszx.news.ui.view

class LoadFailureAction(private val fragment: NewsListFragment) : (String, Int) -> Unit {

    override fun invoke(msg: String, code: Int) {
        // Page 1 switches the whole state view to code 1; later pages only mark the load-more step
        // as failed.
        if (fragment.page == 1) {
            fragment.showStateView(1)
        } else {
            fragment.mAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
