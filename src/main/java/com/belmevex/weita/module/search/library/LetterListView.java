/*
 * Vertical index bar that draws 28 labels in equal slots and maps the y position of a touch to one
 * of them. choose holds the highlighted slot. Down and move report a label only when the slot
 * changes, while up or cancel reset choose to -1 and report the release. Each change redraws the
 * bar.
 */
package com.belmevex.weita.module.search.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条：按下或滑动时回调所触字母，抬起时回调 onTouchingActionUp
 */
public class LetterListView extends View {

    private static final String[] LETTERS = {"1", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchingActionUp();
    }

    private OnTouchingLetterChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is highlighted.
     */
    private int choose = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11 sp converted to pixels for the current display.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 560 gives 20 px slots; the baseline of label i is at 20i + 15,
        // three quarters of the way down its slot.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E8457C") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same mapping in reverse: on a 560 px bar, y 290 gives 290/560*28 = 14.5, slot 14,
        // "N". The clamp keeps drags above or below the bar on the first or last label.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose) {
                    choose = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) listener.onTouchingActionUp();
                invalidate();
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
