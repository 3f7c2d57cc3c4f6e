/*
 * A button for requesting verification codes. start disables it and counts down 60 seconds on its
 * label, one tick per second. stop restores the saved text and enables it again. The timer field
 * doubles as the running flag.
 */
package com.belmevex.weita.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：start() 后不可点击并倒计时 60 秒，结束后恢复原来的文字
 */
public class CountdownButton extends AppCompatButton {

    private static final long TOTAL = 60 * 1000L;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A second start while counting is ignored, so normalText is not overwritten with the
        // countdown text.
        if (timer != null) {
            return;
        }
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up to whole seconds: 58,500 ms left shows 59, and the first
                // tick, just under 60,000, shows 60.
                setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Clears the timer, which lets start run again.
                stop();
            }
        }.start();
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the timer, so no tick updates a view that is off screen.
        if (timer != null) {
            stop();
        }
    }
}
