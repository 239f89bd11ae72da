/*
 * Requests app update info from mApi inside launchUI, pairing the call with getUpdateAppLiveData
 * as its target.
 */
package com.pellavia.www.company.sczszx.comm.vm

import com.pellavia.comm.base.StateLiveData
import com.pellavia.www.company.sczszx.base.BaseAppViewModel
import com.pellavia.www.company.sczszx.entity.UpdateAppEntity

class MainViewModel: BaseAppViewModel() {

    val getUpdateAppLiveData = StateLiveData<UpdateAppEntity>()

    fun getUpdateApp() {
        // The !! throws when the response data is null.
        launchUI(block = {
            mApi.getUpdateApp().data!!
        }, liveData = getUpdateAppLiveData)
    }

}
