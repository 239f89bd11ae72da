package com.zjonline.utils;

import android.content.res.Resources;

/**
 * Stand-in for the framework's screen measures.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** The screen's width in pixels. */
    public static int d() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
