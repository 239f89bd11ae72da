/*
 * setViewState stores the state and recomputes every child's visibility, so a child added later
 * keeps its own visibility until the next call. onFinishInflate applies the starting state 0 once
 * the XML children exist.
 */
package com.pellavia.comm.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 多状态视图：子视图的 android:tag 是它的状态（1 出错，2 空，3 加载中），没有 tag 的是内容（0）；
 * 只显示当前状态的子视图
 */
public class MultiStateView extends FrameLayout {
    private int viewState = 0;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Several children may share a state and then show together; a state with no child
            // leaves every child hidden.
            child.setVisibility(stateOf(child) == viewState ? VISIBLE : GONE);
        }
    }

    /**
     * 该状态的视图，没有时为 null
     */
    public View getView(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            // Returns the first match in child order.
            if (stateOf(getChildAt(i)) == state) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without this, all inflated children would stay visible until the first setViewState
        // call.
        setViewState(viewState);
    }

    private static int stateOf(View child) {
        Object tag = child.getTag();
        // A tag that isn't an integer string throws NumberFormatException here, in both
        // setViewState and getView.
        return tag == null ? 0 : Integer.parseInt(tag.toString());
    }
}
