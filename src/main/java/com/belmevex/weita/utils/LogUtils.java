/*
 * Logs any object at error, info or debug level under one fixed tag.
 */
package com.belmevex.weita.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "WeiTa";

    public static void e(Object msg) {
        // String.valueOf turns a null msg into "null", and a Throwable into its toString.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
