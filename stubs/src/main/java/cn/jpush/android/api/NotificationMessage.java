package cn.jpush.android.api;

/**
 * Stand-in for the push service's notification (JPush's NotificationMessage): the extras JSON that
 * came with it.
 */
public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
