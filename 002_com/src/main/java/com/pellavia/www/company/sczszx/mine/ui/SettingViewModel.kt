/*
 * Wraps two remote calls, fetching user codes and updating a code. Each call is passed to launchUI
 * together with its own StateLiveData, which observers watch for the response.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.StreetEntity
import com.blankj.utilcode.util.LogUtils
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel

class SettingViewModel : BaseMineViewModel() {
    val updateLiveData = StateLiveData<BaseResponse<Any>>()
    val getUserCodeLiveData = StateLiveData<BaseResponse<MutableList<StreetEntity>>>()

    fun getUserCode() {
        launchUI(
            block = {
                mApi.getUserCode()
            },
            error = { msg, code -> LogUtils.d("msg=$msg code=$code") },
            liveData = getUserCodeLiveData
        )
    }

    /**
     * sbm is passed unchanged to the update API.
     */
    fun updateCode(sbm: String) {
        launchUI(
            block = {
                mApi.updateCode(sbm)
            },
            error = { msg, code -> LogUtils.d("msg=$msg code=$code") },
            liveData = updateLiveData
        )
    }

}
