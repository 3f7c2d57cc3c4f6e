// Stand-in of ImmersionBar (com.gyf.barlibrary): sets the status bar's icon colour of an Activity.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {
    private Activity activity;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /**
     * Only the light-status-bar flag is changed. The library's init also makes the status bar
     * transparent by default.
     */
    public void init() {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void destroy() {
        activity = null;
    }
}
