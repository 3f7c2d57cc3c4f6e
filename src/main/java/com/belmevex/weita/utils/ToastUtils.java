/*
 * Shows a short Toast with the Application from Utils, so Utils.init must have run first.
 */
package com.belmevex.weita.utils;

import android.widget.Toast;

/**
 * Toast，用 Application 的 Context
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
