/*
 * Reads the screen width and converts dp to pixels using the current display density.
 */
package com.belmevex.weita.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class AppScreenMgr {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which is 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
