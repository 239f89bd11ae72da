/*
 * Fires onLoadMore once the last adapter item is visible in a LinearLayoutManager, and onFlash
 * when a touch is released more than four touch slops below where it went down while the list is
 * at its top. Each then stays blocked until loadComplete or flashComplete clears its flag.
 */
package com.zjonline.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the framework's list with pull-to-refresh ("flash") and load-more: a pull down at
 * the top asks for a refresh, reaching the last item asks for more while there is more; each stays
 * asked until its complete call.
 */
public class XRecyclerView extends RecyclerView {
    public interface XRecyclerViewListener {
        void onFlash();

        void onLoadMore();
    }

    private XRecyclerViewListener listener;
    private boolean flashEnable, loadMoreEnable, hasMore = true, flashing, loadingMore;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
                if (listener != null && loadMoreEnable && hasMore && !loadingMore && count > 0
                        && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && listener != null && flashEnable && !flashing
                && !canScrollVertically(-1) && e.getY() - downY > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            flashing = true;
            listener.onFlash();
        }
        return super.onTouchEvent(e);
    }

    public void setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setFlashEnable(boolean enable) {
        flashEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void flashComplete() {
        flashing = false;
    }

    public void loadComplete() {
        loadingMore = false;
    }
}
