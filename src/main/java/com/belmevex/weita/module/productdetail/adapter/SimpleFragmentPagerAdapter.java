/*
 * Pager adapter that serves fragments and tab titles from two lists the caller supplies, stored as
 * given, so a page and its title share an index.
 */
package com.belmevex.weita.module.productdetail.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 详情页的两个标签页（图文详情、产品参数），标题和 Fragment 一一对应
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles needs an entry for every
        // position or getPageTitle fails there.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
