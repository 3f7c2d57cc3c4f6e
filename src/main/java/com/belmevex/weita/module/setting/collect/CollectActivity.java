/*
 * Hosts a two-tab pager of favourite goods and favourite shops, and runs an edit mode that both
 * tabs share. initViews builds the two fragments, the pager and the tabs, and routes four controls
 * to one InnerOnclick listener. The edit button toggles mSelectedState and, for the tab the pager
 * is on, shows the item checkboxes, the bottom bar and the overlay button; select-all, delete and
 * cancel then act on that same tab. The goods fragment calls cancleCollectBottom when its list
 * loads empty. The two modify methods recompute the select-all box from one fragment's item
 * selections.
 */
package com.belmevex.weita.module.setting.collect;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collect_edit)
    TextView mCollectEdit;
    @BindView(R.id.collect_tablayout)
    TabLayout mCollectTablayout;
    @BindView(R.id.collect_viewpager)
    NoScrollViewPager mCollectViewpager;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.collect_delete)
    TextView mCollectDelete;
    @BindView(R.id.collect_cancle)
    TextView mCollectCancle;
    @BindView(R.id.collect_bottom)
    RelativeLayout mCollectBottom;
    @BindView(R.id.tv_transparent_edition)
    Button mTransparentEdition;//编辑状态下显示
    /**
     * Intent-state codes sent to the fragments: 1 (UNINTENTSATE) on entering edit mode and 0
     * (INTENTSATE) on leaving it.
     */
    private int UNINTENTSATE = 1;
    private int INTENTSATE = 0;
    /**
     * True while not editing, so the button reads 编辑 and the next edit click enters edit mode;
     * every exit path sets it back to true.
     */
    private boolean mSelectedState = true;//编辑完成状态判断
    private boolean mIntertState = false;
    /**
     * Titles and fragments are kept in the same order, index 0 goods and 1 shop, which is the page
     * index the click handler compares with mCurrentItem.
     */
    private List<String> mTitles;
    private CollectGoodsFragment mGoodsFragment;
    private CollectShopFragment mShopFragment;
    private List<Fragment> mFragmentList;
    private CollectAdapter mCollectAdapter;

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {

        return R.layout.activity_a_collect_tablayout;
    }

    @Override
    protected void initViews() {
        //底部取消删除隐藏
        mCollectBottom.setVisibility(View.GONE);
        // Paging starts with the no-scroll flag cleared; the flag is set only while a tab is in
        // edit mode.
        mCollectViewpager.setNoScroll(false);

        initToolBar(mToolbar, true, false, 0);
        mFragmentList = new ArrayList<>();
        mGoodsFragment = new CollectGoodsFragment();
        mShopFragment = new CollectShopFragment();
        mTransparentEdition.setVisibility(View.GONE);
        mFragmentList.add(mGoodsFragment);
        mFragmentList.add(mShopFragment);
        mTitles = new ArrayList<>();
        mTitles.add("商品");
        mTitles.add("店铺");
        //默认编辑
        mCollectEdit.setText("编辑");
        mCollectAdapter = new CollectAdapter(getSupportFragmentManager(), mTitles, mFragmentList);
        mCollectViewpager.setAdapter(mCollectAdapter);
        // setupWithViewPager builds one tab per adapter page from the adapter's page titles.
        mCollectTablayout.setupWithViewPager(mCollectViewpager);
        // One listener instance serves all four controls, so its mCurrentItem is shared between
        // them.
        InnerOnclick innerOnclick = new InnerOnclick();
        mCollectEdit.setOnClickListener(innerOnclick);
        mCbSelectAll.setOnClickListener(innerOnclick);
        mCollectCancle.setOnClickListener(innerOnclick);
        mCollectDelete.setOnClickListener(innerOnclick);
    }


    class InnerOnclick implements View.OnClickListener {
        /**
         * Page index recorded on each edit click; select-all, delete and cancel use this recorded
         * value, and it stays 0 until the first edit click.
         */
        private int mCurrentItem;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.collect_edit:
                    // Set before the tab check so both tabs get the flag on entry; each exit
                    // branch clears it again.
                    mCollectViewpager.setNoScroll(true);
                    mCurrentItem = mCollectViewpager.getCurrentItem();
                    Log.e("tag", "mCurrentPosition = " + mCurrentItem);
                    // Example: on the shop tab (index 1) with mSelectedState true, a click shows
                    // 完成, the bottom bar, the shop checkboxes and the overlay; a second click
                    // restores 编辑, hides them and clears the shop selections and the select-all
                    // box.
                    if (mCurrentItem == 0) {
                        if (mSelectedState) {
                            mCollectEdit.setText("完成");
                            mCollectBottom.setVisibility(View.VISIBLE);
                            mSelectedState = false;
                            mGoodsFragment.setCbVisible(true);
                            mGoodsFragment.setIntentState(UNINTENTSATE);
                            mCollectViewpager.setNoScroll(true);
                            mTransparentEdition.setVisibility(View.VISIBLE);

                        } else {
                            // Leaving edit mode also unselects every goods item and unchecks
                            // select-all, so the next session starts with nothing chosen.
                            mCollectEdit.setText("编辑");
                            mCollectBottom.setVisibility(View.GONE);
                            mSelectedState = true;
                            mGoodsFragment.setCbVisible(false);
                            mCollectViewpager.setNoScroll(false);
                            mGoodsFragment.setIntentState(INTENTSATE);
                            mTransparentEdition.setVisibility(View.GONE);
                            mGoodsFragment.setCbUnSelectAll();
                            mCbSelectAll.setChecked(false);
                        }
                    } else if (mCurrentItem == 1) {
                        if (mSelectedState) {
                            mCollectBottom.setVisibility(View.VISIBLE);
                            mCollectEdit.setText("完成");
                            mSelectedState = false;
                            mShopFragment.setCbVisible(true);
                            mShopFragment.setIntentState(UNINTENTSATE);
                            mTransparentEdition.setVisibility(View.VISIBLE);

                        } else {
                            mCollectBottom.setVisibility(View.GONE);
                            mCollectEdit.setText("编辑");
                            mSelectedState = true;
                            mShopFragment.setCbVisible(false);
                            mCollectViewpager.setNoScroll(false);
                            mShopFragment.setIntentState(INTENTSATE);
                            mTransparentEdition.setVisibility(View.GONE);
                            mShopFragment.setCbUnSelectAll();
                            mCbSelectAll.setChecked(false);
                        }
                    }


                    break;
                case R.id.cb_select_all:
                    // Acts on the tab recorded by the last edit click; the box has already toggled
                    // when onClick runs, so checked means select all.
                    if (mCurrentItem == 0) {
                        //商品选择全选
                        if (mCbSelectAll.isChecked()) {
                            //全选代码
                            mGoodsFragment.setCbSelectAll();
                        } else {
                            mGoodsFragment.setCbUnSelectAll();
                        }
                    } else if (mCurrentItem == 1) {
                        //选择店铺全选
                        if (mCbSelectAll.isChecked()) {
                            //全选
                            mShopFragment.setCbSelectAll();
                        } else {
                            mShopFragment.setCbUnSelectAll();
                        }
                    }


                    break;
                // Only hands the delete to the current tab's fragment; collecting the selection,
                // confirming and sending the request happen there.
                case R.id.collect_delete:
                    //删除
                    if (mCurrentItem == 0) {
                        //删除商品数据
                        mGoodsFragment.deleteCollectGoods();

                    } else if (mCurrentItem == 1) {
                        //删除店铺数据
                        mShopFragment.deleteCollectShop();
                    }

                    break;
                case R.id.collect_cancle:
                    //滑动恢复
                    mCollectViewpager.setNoScroll(false);
                    // Same reset as a second edit click: selections cleared, select-all unchecked,
                    // checkboxes hidden, button back to 编辑 and mSelectedState true.
                    if (mCurrentItem == 0) {
                        //取消全选
                        mGoodsFragment.setCbUnSelectAll();
                        //全选按钮呈现未选中状态
                        mCbSelectAll.setChecked(false);
                        //隐藏
                        mGoodsFragment.setCbVisible(false);
                        //重置编辑按钮状态
                        mCollectEdit.setText("编辑");
                        //重置编辑取消状态
                        mSelectedState = true;
                        //隐藏底部
                        mCollectBottom.setVisibility(View.GONE);
                        //恢复界面状态
                        mGoodsFragment.setIntentState(INTENTSATE);
                        mTransparentEdition.setVisibility(View.GONE);
                    } else if (mCurrentItem == 1) {
                        //取消全选
                        mShopFragment.setCbUnSelectAll();
                        //全选按钮 显示恢复
                        mCbSelectAll.setChecked(false);
                        //恢复按钮状态
                        mShopFragment.setCbVisible(false);
                        mCollectEdit.setText("编辑");
                        mSelectedState = true;
                        mCollectBottom.setVisibility(View.GONE);
                        mShopFragment.setIntentState(INTENTSATE);
                        mTransparentEdition.setVisibility(View.GONE);
                    }


                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Checks the select-all box only when selected is true and every goods item is selected.
     * Example: with 3 items and 3 selected it is checked; with 2 selected it is unchecked. When
     * selected is false it is always unchecked.
     */
    public void modifyCollectBottomState(boolean selected) {
        if (selected) {
            if (mGoodsFragment.getLoopCbState()) {
                mCbSelectAll.setChecked(true);
            } else {
                mCbSelectAll.setChecked(false);
            }
        } else {
            mCbSelectAll.setChecked(false);
        }
    }

    /**
     * Same rule as modifyCollectBottomState, applied to mShopFragment.getLoopCbState().
     */
    public void modifyCollectShopBottomState(boolean selected) {
        if (selected) {
            if (mShopFragment.getLoopCbState()) {
                mCbSelectAll.setChecked(true);
            } else {
                mCbSelectAll.setChecked(false);
            }
        } else {
            mCbSelectAll.setChecked(false);
        }
    }


    /**
     * Leaves edit mode without a tab index, for example when a list loads empty: both tabs' checkboxes
     * and intent states are reset, and the transparent overlay is hidden.
     */
    public void cancleCollectBottom() {

        //全选按钮 显示恢复
        mCbSelectAll.setChecked(false);
        //恢复按钮状态
        mGoodsFragment.setCbVisible(false);
        mShopFragment.setCbVisible(false);
        mGoodsFragment.setIntentState(INTENTSATE);
        mShopFragment.setIntentState(INTENTSATE);
        mTransparentEdition.setVisibility(View.GONE);
        mCollectEdit.setText("编辑");
        // Resetting mSelectedState and the button text makes the next edit click enter edit mode
        // again instead of leaving it.
        mSelectedState = true;
        mCollectBottom.setVisibility(View.GONE);
        mCollectViewpager.setNoScroll(false);

    }
}
