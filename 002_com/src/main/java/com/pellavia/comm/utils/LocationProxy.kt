/*
 * Requests a location fix. start lazily builds the client with a listener that stops it on the
 * first result and passes the fix through runOnUiThread to onLocation. A fix with a city is saved
 * to UserManager and posted to mLiveData, and one without a city is posted as an error.
 */
package com.pellavia.comm.utils

import android.app.Activity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.StateEntity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.runOnUiThread

/**
 * 定位：定位到城市后保存为用户的位置并交给 mLiveData，失败时 mLiveData 收到错误
 */
class LocationProxy(val activity: Activity) {

    /**
     * Must be set before start to receive the result; when it is null, a good fix is still saved
     * to UserManager.
     */
    var mLiveData: StateLiveData<BDLocation>? = null

    private val client by lazy {
        LocationClient(activity.applicationContext).apply {
            registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation) {
                    // Stopping the client in its first callback makes each start yield one result.
                    stop()
                    runOnUiThread { onLocation(location) }
                }
            })
        }
    }

    fun start() {
        client.start()
    }

    private fun onLocation(location: BDLocation) {
        // A fix without a city counts as failure and is reported with code -1.
        if (location.city.isNullOrEmpty()) {
            mLiveData?.setError(StateEntity.ERROR, "定位失败", -1)
        } else {
            UserManager.location = location
            mLiveData?.value = location
        }
    }
}
