package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.StreetEntity
import com.pellavia.comm.utils.LogUtils
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel

class SettingViewModel : BaseMineViewModel() {
    val updateLiveData = StateLiveData<BaseResponse<Any>>()
    val getUserCodeLiveData = StateLiveData<BaseResponse<MutableList<StreetEntity>>>()

    /**
     * Errors are only logged; the result goes to getUserCodeLiveData.
     */
    fun getUserCode() {
        launchUI(
            request = {
                mApi.getUserCode()
            },
            error = { msg, code -> LogUtils.d("msg=$msg code=$code") },
            stateLiveData = getUserCodeLiveData
        )
    }

    /**
     * Sends sbm as given; the outcome goes to updateLiveData and failures are only logged.
     */
    fun updateCode(sbm: String) {
        launchUI(
            request = {
                mApi.updateCode(sbm)
            },
            error = { msg, code -> LogUtils.d("msg=$msg code=$code") },
            stateLiveData = updateLiveData
        )
    }

}
