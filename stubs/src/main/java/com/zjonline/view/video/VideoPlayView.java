package com.zjonline.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for the framework's video player view, on Android's VideoView: a title bar with back,
 * and controls to play or pause and (not for live streams) to change the speed.
 */
public class VideoPlayView extends FrameLayout {
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};
    private final VideoView videoView;
    private final TextView backView;
    private final TextView titleView;
    private final PlayerControlView playerControlView;
    private MediaPlayer player;
    private int speedIndex;

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            applySpeed();
        });
        LinearLayout top = new LinearLayout(context);
        backView = text(context, "返回");
        backView.setOnClickListener(v -> {
            Context c = getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) ((Activity) c).finish();
        });
        top.addView(backView);
        titleView = text(context, "");
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playerControlView = new PlayerControlView(context);
        addView(playerControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void applySpeed() {
        playerControlView.exo_Speed.setText(SPEEDS[speedIndex] + "X");
        if (player != null && Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(SPEEDS[speedIndex]));
        }
    }

    /** A live stream cannot change its speed. */
    public void setIsLive(boolean live) {
        playerControlView.exo_Speed.setVisibility(live ? GONE : VISIBLE);
    }

    /** This player has no full-screen mode of its own, so there is nothing to hand over. */
    public void setSelfDealFullScreen(boolean selfDeal) {
    }

    public View getBackView() {
        return backView;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public PlayerControlView getPlayerControlView() {
        return playerControlView;
    }

    public void setPath(String path) {
        videoView.setVideoPath(path);
    }

    /** Takes the stream; the play control starts it. */
    public void initializePlayerNoPlay(String path) {
        setPath(path);
    }

    public void play() {
        videoView.start();
        playerControlView.play.setText("暂停");
    }

    public void pause() {
        videoView.pause();
        playerControlView.play.setText("播放");
    }

    public void release() {
        videoView.stopPlayback();
        player = null;
        playerControlView.play.setText("播放");
    }

    public class PlayerControlView extends LinearLayout {
        public final TextView play;
        public final TextView exo_Speed;

        PlayerControlView(Context context) {
            super(context);
            play = text(context, "播放");
            play.setOnClickListener(v -> {
                if (play.getText().equals("暂停")) pause();
                else play();
            });
            addView(play, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            exo_Speed = text(context, "1.0X");
            exo_Speed.setOnClickListener(v -> {
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                applySpeed();
            });
            addView(exo_Speed);
        }
    }
}
