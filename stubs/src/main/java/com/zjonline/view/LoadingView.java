package com.zjonline.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the framework's loading page: a spinner while loading (its first state), or a
 * picture and message; a tap on an error that offers reloading asks the reload listener.
 */
public class LoadingView extends LinearLayout {
    public interface ReloadListener {
        /** Returns true when reloading started, so the spinner shows again. */
        boolean reload();
    }

    private final ProgressBar progress;
    private final ImageView image;
    private final TextView message;
    private ReloadListener reloadListener;
    private boolean canReload;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress);
        image = new ImageView(context);
        addView(image);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        addView(message);
        setOnClickListener(v -> {
            if (canReload && reloadListener != null && reloadListener.reload()) startLoading();
        });
        startLoading();
    }

    public void setReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

    public void startLoading() {
        show(true, 0, null, false);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void stopLoadingError(int imageRes, String msg, boolean reload) {
        show(false, imageRes, reload ? msg + "\n点击重新加载" : msg, reload);
    }

    private void show(boolean loading, int imageRes, String msg, boolean reload) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        image.setVisibility(loading ? GONE : VISIBLE);
        message.setVisibility(loading ? GONE : VISIBLE);
        if (imageRes != 0) image.setImageResource(imageRes);
        message.setText(msg);
        canReload = reload;
    }
}
