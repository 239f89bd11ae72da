/*
 * Reloads the activity's volunteer info on click, dropping clicks within interval milliseconds of
 * the last accepted one.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime

/**
 * 防抖点击：间隔内的重复点击被忽略，点击后重新加载志愿者信息
 */
class DebouncedClickListener(val view: View, val interval: Long, val activity: VolunteerUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        // Checkable views skip the wait; with interval 800, a click 500 ms later is dropped.
        if (clickTime - view.lastClickTime > interval || view is Checkable) {
            view.lastClickTime = clickTime
            activity.mModel.getVolunteerInfo(activity.userId);
        }
    }
}
