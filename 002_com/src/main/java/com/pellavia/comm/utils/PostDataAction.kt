package com.pellavia.comm.utils

import com.blankj.utilcode.util.ActivityUtils
import com.pellavia.comm.works.UploadWork

class PostDataAction(private val json: String) : () -> Unit {

    override fun invoke() {
        val topActivity = ActivityUtils.getTopActivity()
        // With no activity on the stack the json is dropped, not queued.
        if (topActivity != null) UploadWork.addVData(json)
    }

}
