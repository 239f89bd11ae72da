/*
 * Applies a loaded SpecialEntity to SpecialActivity: it sets the state view to 0, then fills the
 * top image, summary, column list, share and digg fields.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.news.entity.SpecialEntity
import com.pellavia.comm.utils.CommonUtils

internal class SpecialActivityApplyDetail(
    private val activity: SpecialActivity,
    private val entity: SpecialEntity
) : Function0<Unit> {

    override fun invoke() {
        activity.showStateView(0)
        // Once CommonUtils.isNull reports the sub-column value as set, nothing is refilled and
        // only the state view changes.
        if (!CommonUtils.isNull(activity.mColumnAdapter.subColumnLiveData.value)) return
        activity.topIv.loadURI(entity.topicImageUrl.orEmpty())
        activity.abstractTv.text = entity.summary.orEmpty()
        activity.mColumnAdapter.setList(entity.classfiyList ?: emptyList())
        activity.share = entity.shareEntity
        activity.digg = entity.diggEntity
    }

}
