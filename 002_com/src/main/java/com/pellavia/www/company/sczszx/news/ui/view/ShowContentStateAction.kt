/*
 * Switches the fragment's state view to state code 0 when invoked.
 */
package com.pellavia.www.company.sczszx.news.ui.view

class ShowContentStateAction(private val fragment: NewsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.showStateView(0)
    }
}
