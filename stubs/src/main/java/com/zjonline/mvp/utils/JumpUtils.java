package com.zjonline.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the framework's jumps: a link opens in the app when one of its screens takes it,
 * else in whatever app does.
 */
public final class JumpUtils {
    private JumpUtils() {
    }

    public static void activityJump(Context context, String url) {
        activityJump(context, url, null);
    }

    public static void activityJump(Context context, int pathRes, Bundle extras) {
        activityJump(context, context.getString(pathRes), extras);
    }

    private static void activityJump(Context context, String url, Bundle extras) {
        if (url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) intent.setPackage(null);
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on the device opens it
        }
    }
}
