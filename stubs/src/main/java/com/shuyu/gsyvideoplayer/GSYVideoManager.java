package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Stand-in for GSYVideoPlayer's manager of the shared player: one android.media.MediaPlayer at a
 * time, playing for the player view that last prepared it (its listener), on that view's surface.
 * A new prepare, or releaseAllVideos, stops the one before and returns its view to the normal state.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener {
    /** The id of a player's fullscreen copy in its activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager manager;
    private MediaPlayer player;
    private boolean prepared;
    private GSYVideoView listener;
    private boolean needMute;
    private int playPosition = -1;
    private int bufferedPercentage;

    public static synchronized GSYVideoManager instance() {
        if (manager == null) {
            manager = new GSYVideoManager();
        }
        return manager;
    }

    /** Stops what plays and returns its view to the normal state. */
    public static void releaseAllVideos() {
        GSYVideoView view = instance().listener;
        instance().releaseMediaPlayer();
        if (view != null) {
            view.onCompletion();
        }
    }

    public static boolean isFullState(Activity activity) {
        return activity != null && activity.findViewById(FULLSCREEN_ID) != null;
    }

    /** Leaves the fullscreen copy shown in the activity, if there is one. */
    public static boolean backFromWindowFull(Context context) {
        View full = context instanceof Activity ? ((Activity) context).findViewById(FULLSCREEN_ID) : null;
        if (!(full instanceof GSYBaseVideoPlayer)) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) {
            player.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
        }
    }

    /** The list position of the view that plays, or -1. */
    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Starts preparing the URL for the view, shown on its surface if it has one yet; the view hears
     * back through its on* methods.
     */
    public void prepare(GSYVideoView view, Surface viewSurface, String url, boolean looping) {
        GSYVideoView previous = listener;
        releaseMediaPlayer();
        if (previous != null && previous != view) {
            previous.onCompletion();
        }
        listener = view;
        playPosition = view.getPlayPosition();
        // Always the platform MediaPlayer here; the library's manager builds its player from a
        // player factory, IjkPlayer by default.
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setLooping(looping);
        setNeedMute(needMute);
        player.setSurface(viewSurface);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The view that shows the playing video from now on, as when it goes fullscreen and back. */
    public void setListener(GSYVideoView view, Surface viewSurface) {
        listener = view;
        setDisplay(view, viewSurface);
    }

    /** The view's surface, when the view is the one that plays. */
    public void setDisplay(GSYVideoView view, Surface viewSurface) {
        if (view == listener && player != null) {
            player.setSurface(viewSurface);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    private void releaseMediaPlayer() {
        if (player != null) {
            player.release();
        }
        player = null;
        prepared = false;
        listener = null;
        playPosition = -1;
        bufferedPercentage = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        GSYVideoView view = listener;
        releaseMediaPlayer();
        view.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        GSYVideoView view = listener;
        releaseMediaPlayer();
        view.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        listener.onInfo(what);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        listener.onVideoSizeChanged(width, height);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Only stored here; the library's manager also hands the percent on to the playing view.
        bufferedPercentage = percent;
    }
}
