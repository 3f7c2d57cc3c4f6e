// Stand-in of RecyclerViewItemDecoration (com.arjinmc.recyclerviewdecoration): coloured dividers of a given
// thickness between the items of a linear or grid list, optionally before the first and after the last row.
package com.arjinmc.recyclerviewdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Splits each divider across grid columns so that two neighbours' shares add up to one thickness:
 * with 3 spans and thickness 9, the columns get start/end 0/6, 3/3 and 6/0. Each row gets a
 * divider after it except the last; one goes before the first row or after the last only when
 * enabled. onDraw paints the whole offset area unless the colour is transparent.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int thickness;
    private final boolean firstLine;
    private final boolean lastLine;

    private RecyclerViewItemDecoration(Builder b) {
        paint.setColor(b.color);
        thickness = b.thickness;
        firstLine = b.firstLine;
        lastLine = b.lastLine;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        boolean vertical = !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        int count = state.getItemCount();
        int row = position / spans;
        int col = position % spans;
        int before = row == 0 ? (firstLine ? thickness : 0) : 0;
        int after = row == (count - 1) / spans ? (lastLine ? thickness : 0) : thickness;
        int start = col * thickness / spans;
        int end = thickness - (col + 1) * thickness / spans;
        if (vertical) {
            out.set(start, before, end, after);
        } else {
            out.set(before, start, after, end);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (Color.alpha(paint.getColor()) == 0) return;
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(bounds.left, bounds.top, bounds.right, t, paint);
            c.drawRect(bounds.left, b, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, t, l, b, paint);
            c.drawRect(r, t, bounds.right, b, paint);
        }
    }

    public static class Builder {
        private int color = Color.LTGRAY;
        private int thickness = 1;
        private boolean firstLine;
        private boolean lastLine;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder color(String color) {
            this.color = Color.parseColor(color);
            return this;
        }

        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            firstLine = visible;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            lastLine = visible;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
