package com.zjonline.utils;

import android.app.Activity;
import android.content.Intent;

import com.zjonline.mvp.utils.UMengToolsInit;

/**
 * Stand-in for the framework's share service (a share SDK): hands the title and link to the
 * system's share sheet.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void s(Activity activity, UMengToolsInit.ShareBean bean, Object listener) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, bean.title)
                .putExtra(Intent.EXTRA_TEXT, bean.title + " " + bean.link);
        activity.startActivity(Intent.createChooser(send, bean.title));
    }
}
