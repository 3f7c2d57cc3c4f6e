/*
 * Shows the details of an order awaiting payment and lets the user close it or pay for it.
 * initViews reads the order number from the launching intent and asks PenPayOrderDetailsPresenter
 * for the order. onGetDataSuccess then fills the header, countdown, amounts and item list, and
 * keeps the bean for the pay button. The two action buttons share one ClickListener. The first
 * confirms and then asks the presenter to close the order, after which closeOrderSuccess ends the
 * screen. The second opens a PaymentDialog whose callbacks all go to OrderActivity and finish this
 * screen.
 */
package com.belmevex.weita.module.order.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.adapter.PenPayOrderDetailsAdapter;
import com.belmevex.weita.module.order.mvp.PenPayOrderDetailsPresenter;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.belmevex.weita.widget.PaymentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 待支付订单详情界面
 */
public class PenOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.details_state) TextView mDetailsState;
    /**
     * Counts down the time left to pay; onGetDataSuccess starts it with a duration in
     * milliseconds.
     */
    @BindView(R.id.details_remaining_time) CountdownView mDetailsRemainingTime;
    @BindView(R.id.details_image) ImageView mDetailsImage;
    @BindView(R.id.details_name) TextView mDetailsName;
    @BindView(R.id.details_phone) TextView mDetailsPhone;
    @BindView(R.id.details_address) TextView mDetailsAddress;
    @BindView(R.id.details_shop_name) TextView mDetailsShopName;
    @BindView(R.id.order_rv_details) RecyclerView mOrderRvDetails;
    @BindView(R.id.details_id) TextView mDetailsId;
    @BindView(R.id.details_copy)
    TextView mDetailsCopy;
    @BindView(R.id.details_paydata) TextView mDetailsData;
    @BindView(R.id.details_time) TextView mDetailsTime;
    @BindView(R.id.details_logistics) TextView mDetailsLogistics;
    @BindView(R.id.details_express) MoneyTextView mDetailsExpress;
    @BindView(R.id.details_sum) MoneyTextView mDetailsSum;
    @BindView(R.id.details_pay) MoneyTextView mDetailsPay;
    @BindView(R.id.order_part2) View mOrderPart2;
    @BindView(R.id.details_button1) Button mDetailsButton1;
    @BindView(R.id.details_button2) Button mDetailsButton2;
    @BindView(R.id.SmartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.details_completelayout)
    LinearLayout detailsCompletelayout;

    /**
     * Created empty in initData and filled with the order's item list in onGetDataSuccess.
     */
    private PenPayOrderDetailsAdapter mAllOrderDetailsAdapter;
    /**
     * Handles the detail and close-order requests; initInjector creates it with a reference to
     * this activity.
     */
    private PenPayOrderDetailsPresenter mPresenter;
    /**
     * Order number from the intent extra "orderNo", used for both the detail request and the close
     * request.
     */
    private String mOrderNo1;
    /**
     * Last order passed to onGetDataSuccess; the pay button reads its order number and payment
     * amount from here.
     */
    private OrderDetailsBean mBean;

    @Override
    protected void initInjector() {
        mPresenter = new PenPayOrderDetailsPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("订单详情");
        // Null if the launching intent carried no "orderNo" extra; the value is passed on
        // unchanged.
        mOrderNo1 = getIntent().getStringExtra("orderNo");
        mPresenter.getPenPayDetailsData(mOrderNo1);
        LogUtils.e(mOrderNo1);
        // The two buttons get the unpaid-order actions, close trade and go to pay, which
        // ClickListener tells apart by view id.
        mDetailsButton1.setText("关闭交易");
        mDetailsButton2.setText("去支付");
        // The completion section of the shared layout is hidden for an unpaid order.
        detailsCompletelayout.setVisibility(View.GONE);
    }



    /**
     * Leaves the details screen once the order has been closed, then shows a confirmation toast.
     */
    public void closeOrderSuccess(){
        finish();
        ToastUtils.show("关闭成功");
    }


    private void initEvent() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Fills the screen from a fetched order. The item list must hold at least one entry, because
     * the first item's type picks how the countdown is computed. initData must already have
     * created the adapter.
     */
    public void onGetDataSuccess(OrderDetailsBean bean){

        mSmartRefreshLayout.finishRefresh();
        if (bean.getOrderDetails().get(0).getType() == 1){
            // For type 1 the deadline is 15 minutes after creation: the creation timestamp is
            // treated as seconds, 900 is added, and the sum is turned into milliseconds. Example:
            // creation at second 1,000,000 gives an end of 1,000,900,000 ms, and at a current time
            // of 1,000,300,000 ms there are 600,000 ms (ten minutes) left.
            long endtime =  (AppDateMgr.dateTimeToTimeStamp(bean.getCreateDate()) + 15 * 60) * 1000L;
            long time = endtime - (AppDateMgr.getCurrentDayTimeMillis());
            mDetailsRemainingTime.start(time);
        }else{
            // Other types take the bean's remaining time as seconds and convert it to
            // milliseconds, so 120 becomes 120000.
            mDetailsRemainingTime.start(bean.getRemainingTime() * 1000L);
        }

        mDetailsState.setText(AppConstant.getOrderState(bean.getState()));
        mDetailsShopName.setText(bean.getSupplierName());
        mDetailsId.setText(bean.getOrderNo());
        mDetailsName.setText(bean.getReciver());
        mDetailsPhone.setText(bean.getPhone());
        // getPcaAddress and getAddress are joined with no separator.
        mDetailsAddress.setText("收货地址: " + bean.getPcaAddress()+bean.getAddress());
        mDetailsData.setText(bean.getCreateDate());

        // Amounts are narrowed to float for MoneyTextView.setAmount.
        mDetailsExpress.setAmount((float) bean.getFreightFee());
        mDetailsSum.setAmount((float) bean.getGoodsTotleFee());
        mDetailsPay.setAmount((float) bean.getPayment());

        mAllOrderDetailsAdapter.setDatas(bean.getOrderDetails());

        // Stored last, so the pay button uses the order that was just displayed.
        mBean = bean;


    }


    /**
     * Sets up the item list and the button listeners; the adapter starts with null data until
     * onGetDataSuccess supplies the items.
     */
    @Override
    protected void initData() {


        mOrderRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mAllOrderDetailsAdapter = new PenPayOrderDetailsAdapter(this, null);
        mOrderRvDetails.setAdapter(mAllOrderDetailsAdapter);
        // Nested scrolling is off, so the list scrolls with its enclosing layout rather than on
        // its own.
        mOrderRvDetails.setNestedScrollingEnabled(false);
        ClickListener clickListener = new ClickListener();
        mDetailsButton1.setOnClickListener(clickListener);
        mDetailsButton2.setOnClickListener(clickListener);

    }


    /**
     * Handles clicks for both action buttons, choosing by view id.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.details_button1: //关闭交易
                    // Closing needs confirmation first. Only the positive listener sends the close
                    // request for mOrderNo1; the negative listener does nothing.
                    DialogUtils.showConfirm(PenOrderDetailsActivity.this, "温馨提醒", "确定关闭订单吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mPresenter.getCloseOrder(mOrderNo1);
                            ToastUtils.show("关闭订单");

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    break;
                case R.id.details_button2: //去支付
                if (mBean == null) {
                    break;
                }

                // Paying opens a PaymentDialog for the stored order. Every outcome dismisses it,
                // opens OrderActivity with the "PayDialogActivity" tag and finishes this screen.
                // The code passes 1 only after a successful payment, and 0 for dismissal, failure
                // or a missing WeChat install.
                final PaymentDialog paymentDialog = new PaymentDialog(PenOrderDetailsActivity.this);
                paymentDialog.setDialogStateListener(new PaymentDialog.DialogStateListener() {
                    @Override
                    public void dialogDismiss() {
                        paymentDialog.dismiss();
                        OrderActivity.launchActivity(PenOrderDetailsActivity.this, "PayDialogActivity", 0);
                        finish();
                    }

                    @Override
                    public void zhiFuBaoPaySuccess() {
                        ToastUtils.show("付款成功");
                        OrderActivity.launchActivity(PenOrderDetailsActivity.this, "PayDialogActivity", 1);
                        paymentDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void zhiFuBaoPayFailed() {
                        ToastUtils.show("支付失败");
                        OrderActivity.launchActivity(PenOrderDetailsActivity.this, "PayDialogActivity", 0);
                        paymentDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void unInstallWeiXin() {
                        ToastUtils.show("请安装微信");
                        OrderActivity.launchActivity(PenOrderDetailsActivity.this, "PayDialogActivity", 0);
                        paymentDialog.dismiss();
                        finish();
                    }
                });
                // setCancelable(false) stops Back and outside touches from closing the dialog.
                paymentDialog.setCancelable(false);
                paymentDialog.show();
                // Order number and price are set after show(), from mBean as stored by
                // onGetDataSuccess.
                paymentDialog.setOrderNo(mBean.getOrderNo());
                paymentDialog.setOrderPrice((float) mBean.getPayment());
                    break;
            }
        }
    }
    /**
     * The generated view binding forwards clicks on details_copy here; it copies the text of
     * mDetailsId and shows a success message.
     */
    @OnClick(R.id.details_copy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_copy:
                AppConstant.getClickCopy(mDetailsId, this,"复制成功");
                break;
        }
    }
}
