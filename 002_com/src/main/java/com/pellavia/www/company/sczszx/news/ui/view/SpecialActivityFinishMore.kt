/*
 * Hands a fetched NewsEntity list to finishMore on SpecialActivity's main adapter after a page
 * load.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.finishMore

internal class SpecialActivityFinishMore(
    private val activity: SpecialActivity,
    private val list: MutableList<NewsEntity>
) : Function0<Unit> {

    override fun invoke() {
        activity.mAdapter.finishMore(list)
    }

}
