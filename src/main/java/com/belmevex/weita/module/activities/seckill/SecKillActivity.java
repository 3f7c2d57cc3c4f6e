/*
 * Shows flash-sale sessions, with one tab and one pager page per session; each page is a
 * SecKillListFragment built from that session. The presenter's result arrives in loadData, which
 * stores mSeckillList, sets up or notifies the pager, and styles the tabs. The selected tab drives
 * the header image, the status mark and the countdown. Pull-to-refresh and load-more are forwarded
 * to the fragment on the current page. mSeckillList is shared by the pager count, the tabs and the
 * countdown, so all of them follow the latest load.
 */
package com.belmevex.weita.module.activities.seckill;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.SecKillList;
import com.belmevex.weita.model.bean.SeckillResult;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class SecKillActivity extends BaseActivity<SeckillContract.Presenter> implements SeckillContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_headerview)
    ImageView ivHeaderView;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.seckill_countdownview)
    CountdownView seckillCountdownview;

    @BindView(R.id.tv_seckill_label)
    TextView tvSeckillLabel;

    @BindView(R.id.tv_seckill_mark)
    TextView tvSeckillMark;

    /**
     * Created on the first non-empty load and reused after that.
     */
    private SeckillPagerAdapter adapter;
    /**
     * Replaced on each SeckillResult; read by the pager count, the tab setup and
     * startCountDownTime.
     */
    private List<SecKillList> mSeckillList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initInjector() {
        mPresenter = new SeckillPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, true, false, 0);
        toolbarTitle.setText("秒杀");

    }

    @Override
    protected void initData() {

        //切换监听
        tabLayout.setupWithViewPager(mViewPager);

        //刷新
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {


                // getItem returns the cached page fragment, or null once its weak reference was
                // cleared, hence the null check. The bound check skips the call when there is no
                // page at the current position.
                if (adapter != null && mViewPager.getCurrentItem() < adapter.getCount()){
                    SecKillListFragment fragment = (SecKillListFragment) adapter.getItem(mViewPager.getCurrentItem());
                    if(fragment != null){
                        fragment.updateViews(false);
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, which finishLoadMore switches off once a list is
                // exhausted.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                if (adapter != null && mViewPager.getCurrentItem() < adapter.getCount()){
                    SecKillListFragment fragment = (SecKillListFragment) adapter.getItem(mViewPager.getCurrentItem());
                    if(fragment != null){
                        fragment.updateViews(true);
                    }
                }
            }
        });


    }
    /**
     * 设置标签文字颜色和大小
     */

    ViewHolder holder;
    /**
     * Relies on the tab count equaling mSeckillList's size; getTabAt returning null for any index
     * would throw here. Each tab gets the tab_item layout with the session name and date.
     */
    private void setTabView() {

        holder = null;

        for (int i = 0; i < mSeckillList.size(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            holder = new ViewHolder(tab.getCustomView());

            holder.tvTabName.setText(mSeckillList.get(i).getName());
            // Keeps the first 10 characters, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value; a
            // shorter string throws.
            holder.tvTabNumber.setText(mSeckillList.get(i).getBeginDate().substring(0,10));

            // Only the first tab is styled as selected at 14 and loads its header and countdown;
            // the other tabs keep their layout defaults until selected.
            if (i == 0){
                holder.layoutTab.setSelected(true);
                holder.tvTabName.setSelected(true);
                holder.tvTabNumber.setSelected(true);
                holder.tvTabName.setTextSize(14);
                holder.tvTabNumber.setTextSize(14);

                GlideUtils.loadImageViewLoding(SecKillActivity.this,
                        mSeckillList.get(tab.getPosition()).getImgUrl(),
                        ivHeaderView,
                        R.drawable.bg_default_bitmap3,
                        R.drawable.bg_default_bitmap3);

                startCountDownTime(tab.getPosition());
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.i("onTabSelected");
                // The tabs share one refresh layout, so a new tab may page again.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                // holder is a shared field, so it simply points at whichever tab was styled last.
                holder = new ViewHolder(tab.getCustomView());
                holder.layoutTab.setSelected(true);
                holder.tvTabName.setSelected(true);
                holder.tvTabNumber.setSelected(true);
                holder.tvTabName.setTextSize(14);
                holder.tvTabNumber.setTextSize(14);

                GlideUtils.loadImageViewLoding(SecKillActivity.this,
                        mSeckillList.get(tab.getPosition()).getImgUrl(),
                        ivHeaderView,
                        R.drawable.bg_default_bitmap3,
                        R.drawable.bg_default_bitmap3);

                startCountDownTime(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.i("onTabUnselected");
                // Unselected tabs go back to size 12, against 14 for the selected one.
                holder = new ViewHolder(tab.getCustomView());
                holder.layoutTab.setSelected(false);
                holder.tvTabName.setSelected(false);
                holder.tvTabNumber.setSelected(false);
                holder.tvTabName.setTextSize(12);
                holder.tvTabNumber.setTextSize(12);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Looks up the three views of the tab_item custom view for one tab.
     */
    class ViewHolder {
        LinearLayout layoutTab;
        TextView tvTabName;
        TextView tvTabNumber;

        public ViewHolder(View tab) {
            layoutTab = (LinearLayout) tab.findViewById(R.id.layout_tab);
            tvTabName = (TextView) tab.findViewById(R.id.tv_tab_name);
            tvTabNumber = (TextView) tab.findViewById(R.id.tv_tab_number);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTime(int position) {

        // Uses the device clock through todayYyyyMmDdHhMmSs, unlike ActAreaActivity, which
        // compares against the server's nowDate.
        SecKillList seckillAct = mSeckillList.get(position);

        //距离开始或结束的时间
        long time = 0;

        // The begin date is checked first. If begin and now convert to 500,000 and 200,000, time
        // is 300,000 with the 即将开始 mark.
        if (AppDateMgr.dateIsBefore(seckillAct.getBeginDate(), AppDateMgr.todayYyyyMmDdHhMmSs())) {


            tvSeckillMark.setText("即将开始");
            tvSeckillLabel.setText("距开始还剩");
            time = AppDateMgr.convertMillisecond(seckillAct.getBeginDate(), "yyyy-MM-dd HH:mm:ss") -
                    AppDateMgr.convertMillisecond(AppDateMgr.todayYyyyMmDdHhMmSs(), "yyyy-MM-dd HH:mm:ss");

        } else if (AppDateMgr.dateIsBefore(seckillAct.getEndDate(), AppDateMgr.todayYyyyMmDdHhMmSs())){
            tvSeckillMark.setText("抢购中");
            tvSeckillLabel.setText("距结束还剩");
            time = AppDateMgr.convertMillisecond(seckillAct.getEndDate(), "yyyy-MM-dd HH:mm:ss") -
                    AppDateMgr.convertMillisecond(AppDateMgr.todayYyyyMmDdHhMmSs(), "yyyy-MM-dd HH:mm:ss");

        }

        // time stays 0 when neither branch matched; the mark and label then keep their previous
        // text.
        seckillCountdownview.start(time);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        // Each refresh re-fetches the full session list, not just the current page.
        mPresenter.getSeckill();

    }

    @Override
    public void loadData(Object obj) {

        // Any other object leaves the previous list in place.
        if (obj instanceof SeckillResult){

            mSeckillList = ((SeckillResult) obj).getList();
        }

        // A null or empty list leaves the pager and tabs as they were.
        if (mSeckillList != null && mSeckillList.size() > 0){

            if (adapter == null) {

                adapter = new SeckillPagerAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(adapter);
                // Keeps up to three pages on each side of the current one alive, so their
                // fragments stay attached.
                mViewPager.setOffscreenPageLimit(3);

            } else {

                // The page count is re-read from the new mSeckillList.
                adapter.notifyDataSetChanged();
            }

            // Re-applies custom tab views after every non-empty load.
            setTabView();
        }

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void finishRefresh() {
        // One method ends both refresh and load-more, whichever is running.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }

    public void finishLoadMore() {
        // Blocks further paging until a refresh or a tab change calls setLoadmoreFinished(false).
        mSmartRefreshLayout.setLoadmoreFinished(true);
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // A network error also stops both spinners, so neither is left running.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
    }

    private class SeckillPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps page positions to weak references so cached fragments do not outlive their pages.
         */
        private SparseArray<WeakReference<Fragment>> mPageReferenceMap = new SparseArray<>();


        public SeckillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {

            return getFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the fragment the FragmentManager actually returned, which may be a restored
            // one, so getFragment finds the live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mPageReferenceMap.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages until the first list arrives.
            return mSeckillList != null ? mSeckillList.size() : 0;
        }

        public Fragment getFragment(int position) {
            Fragment fragment;
            WeakReference<Fragment> weakReference = mPageReferenceMap.get(position);
            // A reference whose fragment was collected yields null here; no new fragment is built
            // in that case.
            if (weakReference != null) {
                fragment = weakReference.get();
            } else {
                // A new page fragment receives that position's session.
                fragment = SecKillListFragment.newInstance(mSeckillList.get(position));
                mPageReferenceMap.put(position, new WeakReference<>(fragment));
            }
            return fragment;
        }
    }
}
