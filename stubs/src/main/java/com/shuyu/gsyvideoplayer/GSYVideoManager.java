package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's manager of the shared media player. No player view plays here
 * yet, so releasing all videos has nothing to stop.
 */
public class GSYVideoManager {

    public static void releaseAllVideos() {
    }
}
