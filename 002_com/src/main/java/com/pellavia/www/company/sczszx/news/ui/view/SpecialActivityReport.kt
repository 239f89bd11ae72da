/*
 * Posts report text for SpecialActivity through ReportWorker, passing the activity id as a string
 * and type 1.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.works.ReportWorker

internal class SpecialActivityReport(
    private val activity: SpecialActivity
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        ReportWorker.startPostReport(activity, text, activity.id.toString(), type = 1)
    }

}
