package com.pellavia.comm;

/**
 * 全局开关
 */
public class Constants {
    /**
     * 视频是否静音，所有播放器共用
     */
    public static boolean isMute = false;
}
