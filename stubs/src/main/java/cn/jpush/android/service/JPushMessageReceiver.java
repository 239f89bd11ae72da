package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the push service's message receiver base (JPush's JPushMessageReceiver). No push
 * service runs here: a tapped notification reaches the app as the broadcast its receiver is
 * declared for (cn.jpush.android.intent.RECEIVE_MESSAGE), the notification's extras JSON under
 * JPushInterface.EXTRA_EXTRA, and is handed to onNotifyMessageOpened.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Every broadcast counts as an opened notification here, whatever its action; JPush's receiver
     * dispatches by message kind.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        onNotifyMessageOpened(context, message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
