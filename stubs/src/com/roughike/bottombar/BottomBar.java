// Stand-in of BottomBar (com.roughike.bottombar): a row of tabs built from an XML resource named by the
// layout attribute app:bb_tabXmlResource, e.g. res/xml/bottombar_tabs.xml:
//   <tabs><tab id="@+id/tab_recents" icon="@mipmap/ic_home" title="首页"/> ... </tabs>
// Each tab view gets the tab's id. The first tab starts selected; setting the listener reports it.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    /**
     * Fixed colour. The library uses the theme's primary colour unless bb_activeTabColor is set,
     * and this stub never reads that attribute.
     */
    private static final int ACTIVE = 0xFFE64340;
    private static final int INACTIVE = Color.GRAY;
    private final List<LinearLayout> tabs = new ArrayList<>();
    private int current;
    private OnTabSelectListener listener;
    private TabSelectionInterceptor interceptor;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int xml = 0;
        // Only bb_tabXmlResource is read. The library's other bb_ attributes, such as
        // bb_inActiveTabAlpha, are ignored here, so the colours and alphas stay as set below.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) xml = attrs.getAttributeResourceValue(i, 0);
        }
        if (xml != 0) addTabs(context, xml);
        updateTabs();
    }

    private void addTabs(Context context, int xmlRes) {
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                LinearLayout tab = new LinearLayout(context);
                tab.setOrientation(VERTICAL);
                tab.setGravity(Gravity.CENTER);
                tab.setId(parser.getAttributeResourceValue(null, "id", View.NO_ID));
                ImageView icon = new ImageView(context);
                int iconRes = parser.getAttributeResourceValue(null, "icon", 0);
                if (iconRes != 0) icon.setImageResource(iconRes);
                tab.addView(icon);
                TextView title = new TextView(context);
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                title.setText(titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(null, "title"));
                tab.addView(title);
                final int index = tabs.size();
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTabAtPosition(index);
                    }
                });
                tabs.add(tab);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad BottomBar tab XML", e);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = tabs.get(i);
            tab.setSelected(i == current);
            tab.getChildAt(0).setAlpha(i == current ? 1f : 0.6f);
            ((TextView) tab.getChildAt(1)).setTextColor(i == current ? ACTIVE : INACTIVE);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && !tabs.isEmpty()) listener.onTabSelected(tabs.get(current).getId());
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void selectTabAtPosition(int position) {
        if (position == current || position < 0 || position >= tabs.size()) return;
        int oldId = tabs.get(current).getId();
        int newId = tabs.get(position).getId();
        if (interceptor != null && interceptor.shouldInterceptTabSelection(oldId, newId)) return;
        current = position;
        updateTabs();
        if (listener != null) listener.onTabSelected(newId);
    }
}
