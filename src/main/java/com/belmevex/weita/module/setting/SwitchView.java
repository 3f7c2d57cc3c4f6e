/*
 * Toggle drawn as a pill with a white thumb. Its on/off state is the view's selected state, which
 * starts on and flips with each click.
 */
package com.belmevex.weita.module.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换开/关，开为粉色、关为灰色
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setSelected(true);
    }

    /** 开关状态即 View 的选中状态 */
    @Override
    public boolean performClick() {
        setSelected(!isSelected());
        // Selection flips before super.performClick, so a click listener already sees the new
        // state.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48x28 dp, trimmed or replaced by the parent's spec through
        // resolveSize; at density 2 that is 96x56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean opened = isSelected();
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(opened ? Color.parseColor("#FF5792") : Color.parseColor("#D6D6D6"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb radius is h/2 - 3 px; at 96x56 it is 25 px, centred at x 68 when on and x 28
        // when off.
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, h / 2 - 3, mPaint);
    }
}
