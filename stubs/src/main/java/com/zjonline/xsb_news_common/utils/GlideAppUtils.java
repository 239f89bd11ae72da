package com.zjonline.xsb_news_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the framework's image loader: fetches the picture and shows it, unless the view
 * was given another picture meanwhile.
 */
public final class GlideAppUtils {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GlideAppUtils() {
    }

    public static void disPlay(Context context, String url, ImageView imageView) {
        imageView.setImageDrawable(null);
        imageView.setTag(url);
        if (url == null || url.isEmpty()) return;
        LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                MAIN.post(() -> {
                    if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                // no picture: the view keeps its placeholder background
            }
        });
    }
}
