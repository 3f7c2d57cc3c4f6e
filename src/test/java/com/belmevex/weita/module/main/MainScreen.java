package com.belmevex.weita.module.main;

import android.support.v4.app.Fragment;

import com.belmevex.weita.TestSupport;

import org.robolectric.Robolectric;

/** The app as started from its launcher, for the tests of the five tabs. */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity start() {
        TestSupport.startServer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a tab of the bottom bar. */
    public static void tab(MainActivity activity, int tabId) {
        TestSupport.click(activity, tabId);
    }

    /** The tab's fragment that is shown now. */
    public static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.isVisible()) return f;
        }
        return null;
    }
}
