package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's orientation helper: a click turns the activity between portrait
 * and landscape (the player's fullscreen button shows the image for leaving or entering), and
 * screenType tells which it is in. It follows no sensor: releaseListener only lets go of the
 * activity.
 */
public class OrientationUtils {
    private Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
    }

    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        boolean landscape = mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mScreenType = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mActivity.setRequestedOrientation(mScreenType);
        mVideoPlayer.getFullscreenButton().setImageResource(
                landscape ? mVideoPlayer.getShrinkImageRes() : mVideoPlayer.getEnlargeImageRes());
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void releaseListener() {
        mActivity = null;
    }
}
