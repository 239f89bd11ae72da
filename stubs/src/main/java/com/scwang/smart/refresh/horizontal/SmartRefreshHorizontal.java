package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Stand-in for SmartRefreshLayout's horizontal layout (not served): the refresh layout around its content. */
public class SmartRefreshHorizontal extends SmartRefreshLayout {
    /**
     * Adds nothing to SmartRefreshLayout here, so it pulls vertically, unlike the library's
     * horizontal layout.
     */
    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
