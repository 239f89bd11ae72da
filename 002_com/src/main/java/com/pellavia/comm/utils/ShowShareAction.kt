/*
 * Wraps the fields in a ShareEntity and opens the share proxy's dialog instead of sharing
 * directly, so the user picks the target.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.works.ReportWorker

class ShowShareAction(private val content: String, private val title: String, private val titleImageUrl: String, private val url: String, private val androidInterface: AndroidInterface) : (() -> Unit) {

    override fun invoke() {
        val shareEntity = ShareEntity(
                content = content,
                title = title,
                titleImageUrl = titleImageUrl,
                url = url
        )
        // Forwarding does nothing here, and a report chosen in the dialog is posted against the
        // shared url rather than tag or comment ids.
        androidInterface.mShareProxy.showShareDialog(
                shareEntity,
                onForward = { _, _ -> },
                onReportText = { id ->
            ReportWorker.startPostReport(androidInterface.activity, id, url) })
    }

}
