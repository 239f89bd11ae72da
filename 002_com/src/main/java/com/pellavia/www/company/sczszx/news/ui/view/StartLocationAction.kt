/*
 * Starts the fragment's location proxy each time it is invoked.
 */
package com.pellavia.www.company.sczszx.news.ui.view

class StartLocationAction(private val fragment: NewsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.mLocationProxy.start()
    }
}
