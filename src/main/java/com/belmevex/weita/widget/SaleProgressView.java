/*
 * Draws a rounded bar whose filled part is current/total, with a centred percent label, or the
 * sold-out text once current reaches total. setTotalAndCurrentCount stores the two counts and
 * invalidates, and onDraw repaints from them alone. The one Paint and RectF are reused on every
 * draw.
 */
package com.belmevex.weita.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 秒杀进度条：已抢数量 / 总库存，条内显示"已抢xx%"，抢完显示"已抢光"
 */
public class SaleProgressView extends View {

    private int total;
    private int current;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        // Keeps current within 0..total. With total 100, a current of 130 becomes 100 and -5
        // becomes 0. A negative total counts as 0, so current becomes 0.
        this.current = Math.min(Math.max(current, 0), Math.max(total, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives fully round ends.
        float w = getWidth(), h = getHeight(), r = h / 2;
        // A total of 0 or less gives scale 0, so there is no division by zero. Current 30 of 120
        // gives 0.25.
        float scale = total > 0 ? (float) current / total : 0;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#FBD3E0"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        if (scale > 0) {
            mPaint.setColor(Color.parseColor("#E8457C"));
            // The fill is never narrower than the height, so a tiny share still shows a whole
            // rounded cap: with w 400, h 20 and scale 0.01, the width is 4, widened to 20.
            mRect.set(0, 0, Math.max(w * scale, h), h);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        // The percent is truncated: 0.256 shows 25. A total of 0 shows 0%, never the sold-out
        // text.
        String text = total > 0 && current >= total ? "已抢光" : "已抢" + (int) (scale * 100) + "%";
        // The label is centred, so above half it sits on the fill and needs the light colour.
        mPaint.setColor(scale > 0.5f ? Color.WHITE : Color.parseColor("#333333"));
        mPaint.setTextSize(h * 0.7f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting half of ascent plus descent from the middle centres the glyphs vertically.
        canvas.drawText(text, w / 2, h / 2 - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
