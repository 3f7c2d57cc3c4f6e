/*
 * Holds the Application in a static field. getApp returns null until init has been called.
 */
package com.belmevex.weita.utils;

import android.app.Application;

/**
 * 持有 Application，由 Application 启动时设置
 */
public class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
