/*
 * Shows the user's orders as five tabbed fragments in a ViewPager, and chooses the starting tab
 * from the launch extras. The launchActivity overloads put "fromWhere", and optionally
 * "payStatus", into the bundle, and updateViews reads them back to call setCurrentItem. While the
 * activity is alive it also listens on EventBus for payment results. It registers in onCreate and
 * unregisters in onDestroy, and on a success it switches to the pending-shipment tab.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.MessageBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.adapter.OrderTabAdapter;
import com.belmevex.weita.module.order.fragment.AfterSaleFragment;
import com.belmevex.weita.module.order.fragment.AllOrderFragment;
import com.belmevex.weita.module.order.fragment.DeliveredOrderFragment;
import com.belmevex.weita.module.order.fragment.PenPaymentOrderFragment;
import com.belmevex.weita.module.order.fragment.ReceivedOrderFragment;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.order_title)
    TabLayout mOrderTitle;
    @BindView(R.id.order_viewpager)
    ViewPager mOrderViewpager;

    private OrderTabAdapter mOrderTabAdapter;
    private ArrayList<Fragment> mListFragment;
    private ArrayList<String> mListTitle;

    /**
     * updateViews only acts on a fromWhere of "PayDialogActivity", AppConstant.RefundNo or
     * "MineFragment". Any other value leaves the pager on its first tab.
     */
    public static void launchActivity(Context from,String fromWhere) {
        Bundle bundle = new Bundle();
        bundle.putString("fromWhere", fromWhere);
        ActivityLaunchUtils.startActivity(from, OrderActivity.class, bundle);
    }
    /**
     * payStatus is read only when fromWhere is "PayDialogActivity". For example, 1 selects tab 2
     * and 0 selects tab 1, while any other number leaves the tab unchanged.
     */
    public static void launchActivity(Context from, String fromWhere, int paystatus) {
        Bundle bundle = new Bundle();
        bundle.putString("fromWhere", fromWhere);
        bundle.putInt("payStatus", paystatus);
        ActivityLaunchUtils.startActivity(from, OrderActivity.class, bundle);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMainEventBus receive MessageBean events. It must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no event can reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events are delivered on the main thread, so the pager can be touched directly. "Success"
     * shows a toast and jumps to tab 2, "Failed" only shows a toast, and any other message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageBean msg) {
        String message = msg.getMessage();
        if ("Success".equals(message)) {
            ToastUtils.show("付款成功");
            // This guards against an event arriving while the pager field is not bound.
            if (mOrderViewpager != null) {
                mOrderViewpager.setCurrentItem(2);
            }
        } else if ("Failed".equals(message)) {
            ToastUtils.show("支付失败");
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_indicator;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("我的订单");
        //创建fragment
        mListFragment = new ArrayList<>();
        // The insertion order fixes the tab indices 0 to 4 that every setCurrentItem call in this
        // class relies on. For example, index 2 is DeliveredOrderFragment.
        mListFragment.add(new AllOrderFragment());
        mListFragment.add(new PenPaymentOrderFragment());
        mListFragment.add(new DeliveredOrderFragment());
        mListFragment.add(new ReceivedOrderFragment());
        mListFragment.add(new AfterSaleFragment());
        //标题
        mListTitle = new ArrayList<>();
        // Titles match the fragments by index, so both lists must keep the same order and length.
        mListTitle.add("全部");
        mListTitle.add("待付款");
        mListTitle.add("待发货");
        mListTitle.add("待收货");
        mListTitle.add("售后");
        //viewpager内容
        mOrderTabAdapter = new OrderTabAdapter(getSupportFragmentManager(), this, mListFragment, mListTitle);
        // The adapter must be set before setupWithViewPager on the next lines, so the tabs are
        // created from its pages and titles.
        mOrderViewpager.setAdapter(mOrderTabAdapter);
        //关联
        mOrderTitle.setupWithViewPager(mOrderViewpager);
        //tab固定平分宽度
        mOrderTitle.setTabMode(TabLayout.MODE_FIXED);
        //设置tab上的字体颜色
        mOrderTitle.setTabTextColors(Color.BLACK, getResources().getColor(R.color.main_color));
        //设置下划线颜色
        mOrderTitle.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The starting tab comes entirely from the intent extras that launchActivity or another
        // caller supplied.
        Intent intent = getIntent();
        String fromWhere = intent.getStringExtra("fromWhere");
        if (TextUtils.equals(fromWhere, "PayDialogActivity")) {
            // A missing payStatus defaults to 0, which selects tab 1.
            int payStatus = intent.getIntExtra("payStatus", 0);
            if (payStatus == 1) {
                //待发货
                mOrderViewpager.setCurrentItem(2);
            } else if (payStatus == 0) {
                //待付款
                mOrderViewpager.setCurrentItem(1);
            }
        } else if (TextUtils.equals(fromWhere, AppConstant.RefundNo)) {
            //售后
            mOrderViewpager.setCurrentItem(4);
        } else if (TextUtils.equals(fromWhere, "MineFragment")) {
            // A missing page extra, or any value outside 1 to 4, falls through to the default case
            // and selects tab 0.
            int page = intent.getIntExtra("page", 0);
            switch (page) {
                case 1:
                    //待付款
                    mOrderViewpager.setCurrentItem(1);
                    break;
                case 2:
                    //待发货
                    mOrderViewpager.setCurrentItem(2);
                    break;
                case 3:
                    //待收货
                    mOrderViewpager.setCurrentItem(3);
                    break;
                case 4:
                    //售后
                    mOrderViewpager.setCurrentItem(4);
                    break;
                default:
                    //全部
                    mOrderViewpager.setCurrentItem(0);
                    break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Tab 2 is the DeliveredOrderFragment, following the order in which the fragments were added
     * in initViews.
     */
    public void setDeliveredOrderFragment() {
        mOrderViewpager.setCurrentItem(2);
    }


}
