/*
 * A vertical widget for province/city/district selection: a row of tabs, a divider, then a list
 * for the selected tab. Picking a list item writes its name onto the current tab, hides the tabs
 * after the next one, and moves to the next tab showing the placeholder text. It then reports the
 * item and the old tab index, so the caller can load the next level with setCities. Tapping a tab
 * reports it through OnTabSelectedListener, and the caller refills the list for that tab.
 * selectedIndex is the state shared between tab clicks and item clicks.
 */
package com.belmevex.weita.module.address.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevex.weita.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择器：上面一排 Tab（已选的名字或"请选择"），下面是当前 Tab 的列表。
 * 点击列表项回调 OnItemClickListener(当前 Tab 序号)，并前进到下一个 Tab，下一级列表由调用者 setCities；
 * 点击已经到过的 Tab 回调 OnTabSelectedListener，由调用者填回该级列表。
 */
public class AddressSelector extends LinearLayout {

    /**
     * Placeholder text shown on a tab that has no choice yet.
     */
    private static final String UNSELECTED = "请选择";

    private final LinearLayout tabLayout;
    private final ListView listView;
    private final CityAdapter adapter = new CityAdapter();
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Zero-based index of the highlighted tab; the list always shows this tab's level.
     */
    private int selectedIndex;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInterface city = adapter.getItem(position);
                // The index is captured before selectTab changes selectedIndex, so the listener
                // gets the tab the item was picked on. Example with 3 tabs: picking on tab 0 names
                // tab 0, hides tab 2, selects tab 1 and reports index 0.
                int index = selectedIndex;
                tabs.get(index).setText(city.getCityName());
                // On the last tab there is no next tab, so nothing moves; the listener is still
                // called.
                if (index + 1 < tabs.size()) {
                    // Tabs after the next one are hidden because a new choice here makes their
                    // earlier selections stale.
                    for (int i = index + 2; i < tabs.size(); i++) {
                        tabs.get(i).setVisibility(GONE);
                    }
                    selectTab(index + 1);
                    tabs.get(index + 1).setText(UNSELECTED);
                    tabs.get(index + 1).setVisibility(VISIBLE);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(AddressSelector.this, city, index);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Three tabs are built by default, one for each of province, city and district.
        setTabAmount(3);
    }

    /** Tab 个数，例如省市区为 3 */
    public void setTabAmount(int amount) {
        // Existing tabs are dropped, so calling this again restarts from the first tab with every
        // label reset.
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab is reported as a reselect and leaves the highlight
                    // as it is.
                    if (tab.index == selectedIndex) {
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabReselected(AddressSelector.this, tab);
                        }
                    } else {
                        selectTab(tab.index);
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabSelected(AddressSelector.this, tab);
                        }
                    }
                }
            });
            // Only the first tab starts visible; item clicks reveal each later one in turn.
            tab.setVisibility(i == 0 ? VISIBLE : GONE);
            tabs.add(tab);
            tabLayout.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(0);
    }

    /** 当前 Tab 的列表 */
    public void setCities(ArrayList<? extends CityInterface> cities) {
        // A null list becomes an empty one, so the adapter's size and get calls have a list to
        // read.
        adapter.cities = cities == null ? new ArrayList<CityInterface>() : cities;
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so the new level does not keep the old scroll position.
        listView.setSelection(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private void selectTab(int index) {
        selectedIndex = index;
        // The selected tab gets the app colour and every other tab gets dark grey.
        int selectedColor = getResources().getColor(R.color.app_mian_color);
        for (Tab tab : tabs) {
            tab.setTextColor(tab.index == index ? selectedColor : Color.parseColor("#333333"));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    public static class Tab extends TextView {
        /**
         * Position among the tabs, fixed at creation; click handling compares it with
         * selectedIndex.
         */
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            setText(UNSELECTED);
            setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(pad, 0, pad, 0);
        }

        public int getIndex() {
            return index;
        }
    }

    private class CityAdapter extends BaseAdapter {
        /**
         * This field is replaced whole by setCities and is never changed in place.
         */
        List<? extends CityInterface> cities = new ArrayList<>();

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public CityInterface getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text is reset; padding and colour are set
            // once, when the row is created.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                int pad = dp(12);
                textView.setPadding(dp(16), pad, dp(16), pad);
                textView.setTextColor(Color.parseColor("#333333"));
            }
            textView.setText(getItem(position).getCityName());
            return textView;
        }
    }
}
