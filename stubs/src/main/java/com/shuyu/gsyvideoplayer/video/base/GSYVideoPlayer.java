package com.shuyu.gsyvideoplayer.video.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's player with gesture dialogs: while a touch gesture runs it shows the
 * seek target (layout of getProgressDialogLayoutId: tv_current, tv_duration, duration_progressbar),
 * the volume (getVolumeLayoutId: volume_progressbar) or the brightness (getBrightnessLayoutId:
 * app_video_brightness) over the picture.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    private Dialog mProgressDialog;
    private Dialog mVolumeDialog;
    private Dialog mBrightnessDialog;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getProgressDialogLayoutId();

    public abstract int getVolumeLayoutId();

    public abstract int getBrightnessLayoutId();

    @Override
    protected void showProgressDialog(long position, long duration) {
        mProgressDialog = show(mProgressDialog, getProgressDialogLayoutId());
        ((TextView) mProgressDialog.findViewById(id("tv_current"))).setText(time(position));
        ((TextView) mProgressDialog.findViewById(id("tv_duration"))).setText(" / " + time(duration));
        ((ProgressBar) mProgressDialog.findViewById(id("duration_progressbar")))
                .setProgress(duration > 0 ? (int) (position * 100 / duration) : 0);
    }

    @Override
    protected void showVolumeDialog(int percent) {
        mVolumeDialog = show(mVolumeDialog, getVolumeLayoutId());
        ((ProgressBar) mVolumeDialog.findViewById(id("volume_progressbar"))).setProgress(percent);
    }

    @Override
    protected void showBrightnessDialog(int percent) {
        mBrightnessDialog = show(mBrightnessDialog, getBrightnessLayoutId());
        ((TextView) mBrightnessDialog.findViewById(id("app_video_brightness"))).setText(percent + "%");
    }

    @Override
    protected void dismissGestureDialogs() {
        for (Dialog dialog : new Dialog[]{mProgressDialog, mVolumeDialog, mBrightnessDialog}) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        mProgressDialog = mVolumeDialog = mBrightnessDialog = null;
    }

    /** The dialog, made from the layout unless it shows already; it takes no touch, so the gesture goes on. */
    private Dialog show(Dialog dialog, int layoutId) {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();
        }
        return dialog;
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
