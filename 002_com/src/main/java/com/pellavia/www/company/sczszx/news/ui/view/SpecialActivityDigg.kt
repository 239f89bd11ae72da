/*
 * Digg callback from a MaterialDialog: it stores the chosen DiggEntity on SpecialActivity first,
 * then starts DiggWorker's post with the activity id as a string.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.works.DiggWorker

internal class SpecialActivityDigg(
    private val activity: SpecialActivity
) : Function2<MaterialDialog, DiggEntity, Unit> {

    override fun invoke(dialog: MaterialDialog, digg: DiggEntity) {
        activity.digg = digg
        DiggWorker.startPostDigg(activity, activity.id.toString())
    }

}
