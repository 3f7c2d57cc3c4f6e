/*
 * An item decoration that draws a letter header bar above the first row of each group in a brand
 * list sorted by letter. getItemOffsets leaves a gap of mTitleHeight above each such row, and
 * onDraw paints a grey bar and the letter into that gap. Both use isFirstOfGroup on the list given
 * to the constructor, so that list must match the adapter's rows by position.
 */
package com.belmevex.weita.module.bandhome.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.belmevex.weita.model.bean.band.SortModel;

import java.util.List;

/**
 * 每组第一行上方画出字母标题栏
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<SortModel> mData;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mPaddingLeft;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        this.mData = data;
        // 28dp header height and 12dp left text inset, converted to pixels for this screen's
        // density.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /** 该位置是否为一组的第一行 */
    private boolean isFirstOfGroup(int position) {
        // Positions outside the list, such as during layout changes, get no header.
        if (position < 0 || position >= mData.size()) return false;
        // A row starts a group when it is first, or when its letters differ from the row above.
        // Example: letters A, A, B gives headers at positions 0 and 2.
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top offset is set, which pushes the row down to make room for the header drawn
        // in onDraw.
        outRect.set(0, isFirstOfGroup(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isFirstOfGroup(position)) {
                // The header's bottom edge sits at the row's top, less any top margin, so the bar
                // fills exactly the gap made by getItemOffsets.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                mPaint.setColor(Color.parseColor("#F2F2F2"));
                c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
                String letters = mData.get(position).getLetters();
                mPaint.setColor(Color.parseColor("#333333"));
                mPaint.getTextBounds(letters, 0, letters.length(), mBounds);
                // The baseline is placed so the text is vertically centred in the bar. Example: a
                // 56px bar with 20px text bounds puts the baseline 18px above the bottom.
                c.drawText(letters, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
            }
        }
    }
}
