package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for the push service's data-collection consent switch (JCore's JCollectionAuth): it
 * records the user's consent in the app's preferences, where the push service stand-in reads it.
 */
public final class JCollectionAuth {
    private static final String PREFS = "jcore_collection_auth";

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }

    public static boolean getAuth(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("auth", false);
    }
}
