/*
 * Player subclass that changes only what a tap on the picture does; the three constructors pass
 * straight through to SampleVideoPlayer.
 */
package com.pellavia.comm.weight.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 短视频播放控件：点击画面暂停或继续播放，播放时不显示控制栏（进度由页面自己的进度条显示）
 */
public class PlayerControlVideo extends SampleVideoPlayer {

    public PlayerControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PlayerControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerControlVideo(Context context) {
        super(context);
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        // A tap acts like a press of the start icon instead of the base tap handling.
        clickStartIcon();
    }
}
