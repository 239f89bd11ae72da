/*
 * Switches the fragment's state view to state code 2 when invoked.
 */
package com.pellavia.www.company.sczszx.news.ui.view

class ShowEmptyStateAction(private val fragment: NewsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.showStateView(2)
    }
}
