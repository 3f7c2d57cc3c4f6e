/*
 * Pager adapter that serves fragments and tab titles from two parallel lists given by the caller;
 * position i uses the i-th entry of each.
 */
package com.belmevex.weita.module.order.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 我的订单：各个 tab 的 fragment 与标题
 */
public class OrderTabAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ArrayList<Fragment> mListFragment;
    private ArrayList<String> mListTitle;

    public OrderTabAdapter(FragmentManager fm, Context context, ArrayList<Fragment> listFragment, ArrayList<String> listTitle) {
        super(fm);
        this.mContext = context;
        this.mListFragment = listFragment;
        this.mListTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mListFragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. The title list must be at least as
        // long, or getPageTitle throws IndexOutOfBoundsException.
        return mListFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListTitle.get(position);
    }
}
