/*
 * Queues the JSON with UploadWork only when a top activity exists; otherwise invoking does
 * nothing.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.ActivityUtils
import com.pellavia.comm.works.UploadWork

class PostDataAction(private val json: String) : () -> Unit {

    override fun invoke() {
        if (ActivityUtils.getTopActivity() != null) UploadWork.addVData(json)
    }

}
