package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.works.ReportWorker
import unnamed.Function1

internal class SpecialActivityReport(
    private val activity: SpecialActivity
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // Type 1 is passed for reports from this screen.
        ReportWorker.instance.startPostReport(activity, it, activity.id.toString(), type = 1)
    }

}
