/*
 * Takes the report id when invoked and starts a report post for the fixed tag and comment ids.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.works.ReportWorker

class ReportAction(private val androidInterface: AndroidInterface, private val tagId: String, private val commentId: String) : ((String) -> Unit) {

    override fun invoke(reportId: String) {
        ReportWorker.startPostReport(androidInterface.activity, reportId, tagId, commentId)
    }

}
