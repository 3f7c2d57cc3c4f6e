// Stand-in of BottomBar (com.roughike.bottombar): told the id of each tab that becomes selected.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
