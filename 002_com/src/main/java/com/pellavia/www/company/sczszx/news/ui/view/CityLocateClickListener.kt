/*
 * Handles taps on the locate row of the city picker. A throttled tap switches to the listed city
 * whose name is contained in the model's current city name. If no city name is known yet, it asks
 * for location permission and starts locating instead. It reads the screen's model, adapter,
 * location proxy and modelId straight from LocationActivity.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.utils.PermissionType
import com.pellavia.comm.utils.PermissionProxy
import com.pellavia.comm.toast

class CityLocateClickListener(
    val target: View,
    val interval: Long,
    val activity: LocationActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - target.lastClickTime
        // Taps less than interval ms apart are dropped unless target is Checkable. With 800, a
        // second tap 500 ms later is ignored and one 900 ms later goes through.
        if (elapsedTime > interval || target is Checkable) {
            target.lastClickTime = currentClickTime
            target as RelativeLayout
            //防双击结束
            if (!TextUtils.isEmpty(activity.mModel.nowCityName)) {//有位置信息,进行切换城市
                val targetColumnEntity: ColumnEntity? = activity.mAdapter.data.firstOrNull {
                    // Matching is by containment, so the first item whose channelName appears
                    // inside nowCityName wins. A null channelName becomes "", which any name
                    // contains.
                    activity.mModel.nowCityName.contains(it.channelName ?: "")
                }
                if (targetColumnEntity != null) {
                    activity.mModel.switchCity(activity.modelId, targetColumnEntity)
                } else {
                    "城市列表里没有 ${activity.mModel.nowCityName}".toast()
                }
                // Returning here keeps the permission request and locating from running once a
                // city name is known.
                return
            }
            //无位置信息,进行请求权限,进行定位
            PermissionProxy(activity, PermissionType.LOCATION).launch {
                // Runs only from the permission callback. The proxy's results land in
                // mModel.locationLiveData, which the activity observes.
                activity.mLocationProxy.start()
            }
        }

    }

}
