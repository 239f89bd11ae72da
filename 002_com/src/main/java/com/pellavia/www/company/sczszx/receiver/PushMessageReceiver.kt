/*
 * Opens the content linked to a tapped push notification. If MainActivity is already on the
 * activity stack, the parsed extras go straight to PushRouter on the UI thread. Otherwise
 * LoadingActivity is launched with that data under the "DATA" key, so routing can happen once the
 * app starts.
 */
package com.pellavia.www.company.sczszx.receiver

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.runOnUiThread
import com.pellavia.comm.utils.PushEntity
import com.pellavia.comm.utils.PushHelper
import com.pellavia.comm.utils.PushRouter
import com.pellavia.www.company.sczszx.comm.view.LoadingActivity
import com.pellavia.www.company.sczszx.comm.view.MainActivity

class PushMessageReceiver : JPushMessageReceiver() {

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        // A notification without extras stops here, after the superclass call, and nothing is
        // opened.
        val extras: String = message?.notificationExtras ?: return

        LogUtils.d(message.toString())

        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            runOnUiThread {
                PushHelper.getPushData(extras)?.also {
                    PushRouter.start(it)
                }
            }
        } else {
            val intent = Intent(context, LoadingActivity::class.java)
            PushHelper.getPushData(extras)?.also {
                intent.putExtra("DATA", it)
            }
            // NEW_TASK is required because a receiver's Context is not an activity. CLEAR_TOP
            // removes any activities that sit above an existing LoadingActivity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        }
    }
}
