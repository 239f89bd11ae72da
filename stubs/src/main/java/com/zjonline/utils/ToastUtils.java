package com.zjonline.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the framework's toast helper.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void d(Context context, String msg) {
        if (msg != null && !msg.isEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
