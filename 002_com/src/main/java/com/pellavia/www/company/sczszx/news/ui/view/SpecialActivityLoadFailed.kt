/*
 * Load-failure callback: on page 1 it shows state view 1, and on later pages it marks the
 * adapter's load-more as failed.
 */
package com.pellavia.www.company.sczszx.news.ui.view


internal class SpecialActivityLoadFailed(
    private val activity: SpecialActivity
) : Function2<String, Int, Unit> {

    override fun invoke(msg: String, code: Int) {
        if (activity.page == 1) {
            activity.showStateView(1)
        } else {
            activity.mAdapter.loadMoreModule.loadMoreFail()
        }
    }

}
