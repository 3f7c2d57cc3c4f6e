// Stand-in of BadgeView (q.rorbin.badgeview): draws a round badge with a number (99+ above 99) in the
// target view's overlay, at a corner of the target. Number 0 hides it, a negative number shows a dot.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private final Drawable drawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextSize(10 * density);
        text.setTextAlign(Paint.Align.CENTER);
        offset = 1 * density;
    }

    public Badge bindTarget(View view) {
        target = view;
        view.getOverlay().add(drawable);
        view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                drawable.setBounds(0, 0, r - l, b - t);
            }
        });
        drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        return this;
    }

    private void drawBadge(Canvas canvas) {
        if (number == 0) return;
        String label = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        float radius = number < 0 ? 4 * density : Math.max(8 * density, text.measureText(label) / 2 + 3 * density);
        Rect box = drawable.getBounds();
        int hg = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = hg == Gravity.LEFT ? box.left + offset + radius : hg == Gravity.CENTER_HORIZONTAL ? box.exactCenterX() : box.right - offset - radius;
        float cy = vg == Gravity.BOTTOM ? box.bottom - offset - radius : vg == Gravity.CENTER_VERTICAL ? box.exactCenterY() : box.top + offset + radius;
        canvas.drawCircle(cx, cy, radius, background);
        canvas.drawText(label, cx, cy - (text.ascent() + text.descent()) / 2, text);
    }

    private Badge changed() {
        if (target != null) target.invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        return changed();
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return changed();
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        text.setColor(color);
        return changed();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return changed();
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? offset * density : offset;
        return changed();
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the badge just disappears, without the library's burst
        // animation.
        setBadgeNumber(0);
    }
}
