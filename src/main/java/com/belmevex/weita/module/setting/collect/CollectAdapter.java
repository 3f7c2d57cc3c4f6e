/*
 * Pager adapter that pairs a title list with a fragment list by position; both lists are stored as
 * passed.
 */
package com.belmevex.weita.module.setting.collect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 收藏页的商品/店铺两个页面
 */
public class CollectAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public CollectAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list, so the title list needs at least that many
        // entries.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
