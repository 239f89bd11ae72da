package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's debug log: writes to the Android log under the tag GSYVideoPlayer.
 */
public class Debuger {
    public static void printfLog(String log) {
        // Always logs here; the library's Debuger logs only after Debuger.enable().
        Log.d("GSYVideoPlayer", log);
    }
}
