package com.pellavia.comm.utils

import com.pellavia.comm.works.UploadWork
import unnamed.ActivityStack

class PostDataAction(private val json: String) : () -> Unit {

    override fun invoke() {
        val topActivity = ActivityStack.getTopActivity()
        // With no activity on the stack the json is dropped, not queued.
        if (topActivity != null) UploadWork.addVData(json)
    }

}
