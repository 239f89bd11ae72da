package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's manager of the one shared media player: a player that starts
 * registers how to release itself, and releaseAllVideos() stops and drops it.
 */
public class GSYVideoManager {
    private static Runnable current;

    public static void setCurrent(Runnable release) {
        current = release;
    }

    public static void releaseAllVideos() {
        Runnable release = current;
        current = null;
        if (release != null) {
            release.run();
        }
    }
}
