package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * Stand-in for the push service's client. The service is not reached: once the user has consented
 * (JCollectionAuth), this install counts as registered, under an id made on first use and kept in
 * the app's preferences; before that the id is empty, as the service's is before registering.
 * EXTRA_EXTRA names a notification's extras JSON in the broadcast of a tap (JPushMessageReceiver).
 */
public final class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String PREFS = "jpush_registration";

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            return "";
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
