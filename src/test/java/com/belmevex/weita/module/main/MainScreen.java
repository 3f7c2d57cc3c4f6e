package com.belmevex.weita.module.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.weita.TestSupport;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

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

    /** The texts of the shown text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
