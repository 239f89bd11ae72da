/*
 * Gives the first spanCount items of each group (a run of positions with equal getHeaderName) a
 * top offset equal to the measured header height, and in onDraw draws the header above a group's
 * first item while that item is on screen. The span size lookup it installs on first use makes
 * each group's last item fill its row, so the next group starts on a new row.
 */
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for StickyHeaderDecoration's GridDecoration (not served): a grid of itemCount items in
 * spanCount columns gets a header row, drawn from the view that setOnDecorationHeadDraw gives, above
 * the first row of each group (items with the same getHeaderName); a group's last item fills its row.
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    public interface OnDecorationHeadDraw {
        View getHeaderView(int pos);
    }

    private final int itemCount;
    private final int spanCount;
    private OnDecorationHeadDraw headDraw;

    public GridDecoration(int itemCount, int spanCount) {
        this.itemCount = itemCount;
        this.spanCount = spanCount;
    }

    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw headDraw) {
        this.headDraw = headDraw;
    }

    private int groupStart(int pos) {
        int start = pos;
        while (start > 0 && getHeaderName(start - 1).equals(getHeaderName(pos))) start--;
        return start;
    }

    private View header(int pos, int width) {
        View view = headDraw.getHeaderView(pos);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            if (!(manager.getSpanSizeLookup() instanceof GroupSpans)) {
                manager.setSpanSizeLookup(new GroupSpans());
                parent.post(parent::requestLayout);
            }
        }
        int pos = parent.getChildAdapterPosition(view);
        if (headDraw == null || pos < 0 || pos >= itemCount) return;
        if (pos - groupStart(pos) < spanCount) outRect.top = header(pos, Math.max(parent.getWidth(), 1)).getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (headDraw == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0 || pos >= itemCount || groupStart(pos) != pos) continue;
            View view = header(pos, parent.getWidth());
            c.save();
            c.translate(0, child.getTop() - view.getMeasuredHeight());
            view.draw(c);
            c.restore();
        }
    }

    private class GroupSpans extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int pos) {
            boolean last = pos + 1 >= itemCount || !getHeaderName(pos + 1).equals(getHeaderName(pos));
            return last ? spanCount - (pos - groupStart(pos)) % spanCount : 1;
        }
    }
}
