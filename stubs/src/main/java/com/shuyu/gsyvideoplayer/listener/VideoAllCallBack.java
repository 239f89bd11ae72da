package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's playback callback: the player's URL and title when it is prepared,
 * when it plays to the end and when it fails.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, String title);

    void onAutoComplete(String url, String title);

    void onPlayError(String url, String title);
}
