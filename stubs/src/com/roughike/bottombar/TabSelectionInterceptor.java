// Stand-in of BottomBar (com.roughike.bottombar): returning true keeps the old tab selected.
package com.roughike.bottombar;

public interface TabSelectionInterceptor {
    boolean shouldInterceptTabSelection(int oldTabId, int newTabId);
}
