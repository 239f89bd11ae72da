/*
 * Sends the user's phone and content to the feedback API and publishes the result through
 * feedbackLiveData for the screen to observe.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel
import com.blankj.utilcode.util.LogUtils

class FeedbackViewModel : BaseMineViewModel() {
    val feedbackLiveData = StateLiveData<BaseResponse<*>>()
    fun addFeedBack(phone: String, content: String) {
        // This error callback only logs the message and code.
        launchUI(
            block = {
                mApi.addUserFeedback(mutableMapOf("phone" to phone, "content" to content))
            }, error = { msg, code ->
                LogUtils.d(msg, code)
            }, liveData = feedbackLiveData)
    }
}
