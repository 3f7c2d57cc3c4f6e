// Stand-in of CountdownView (cn.iwgang.countdownview): a text view that counts down to zero, showing
// "HH:mm:ss" (with "N天 " in front when a day or more is left).
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private long endAt = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endAt - SystemClock.elapsedRealtime());
            long s = (left + 999) / 1000;
            // Fixed format here; the library draws its fields as its own layout attributes set,
            // and this stub reads none of them.
            String hms = String.format(Locale.US, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
            setText(s >= 86400 ? s / 86400 + "天 " + hms : hms);
            if (left > 0) postDelayed(this, (left - 1) % 1000 + 1);
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endAt >= 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
