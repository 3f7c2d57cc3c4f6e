/*
 * Shows one order's details, fetched by order number, and offers the actions that fit the order's
 * state. initData reads the "orderNo" extra and wires an empty goods list whose adapter shares the
 * presenter. updateViews asks the presenter for the details, which come back in onGetDataSuccess
 * and are kept in mBean. That method sets the timeline rows, the amounts and the action buttons
 * from the state. The click listener also branches on mBean's state, so buttons 1 and 2 do nothing
 * until data has loaded. The presenter's result callbacks then either finish the screen or update
 * the refund button.
 */
package com.belmevex.weita.module.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.adapter.AllOrderDetailsAdapter;
import com.belmevex.weita.module.order.mvp.AllOrderDetailsPresenter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.belmevex.weita.widget.PaymentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 全部订单：订单详情界面，按订单状态显示时间与操作按钮
 */
public class AllOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.details_state) TextView mDetailsState;
    @BindView(R.id.details_remaining_time) CountdownView mDetailsRemainingTime;
    @BindView(R.id.details_logisticss) ImageView mDetailsLogisticss;
    @BindView(R.id.details_statetext) TextView mDetailsStatetext;
    @BindView(R.id.details_aftersate) TextView mDetailsStatetime;
    @BindView(R.id.express) RelativeLayout mExpress;
    @BindView(R.id.details_image) ImageView mDetailsImage;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.details_name) TextView mDetailsName;
    @BindView(R.id.details_phone) TextView mDetailsPhone;
    @BindView(R.id.details_address) TextView mDetailsAddress;
    @BindView(R.id.details_shop_name) TextView mDetailsShopName;
    @BindView(R.id.order_rv_details) RecyclerView mOrderRvDetails;
    @BindView(R.id.details_id) TextView mDetailsId;
    @BindView(R.id.details_copy) TextView mDetailsCopy;
    @BindView(R.id.details_paydata) TextView mDetailsData;
    @BindView(R.id.details_time) TextView mDetailsTime;
    @BindView(R.id.details_logistics) TextView mDetailsLogistics;
    @BindView(R.id.details_express) MoneyTextView mDetailsExpress;
    @BindView(R.id.details_sum) MoneyTextView mDetailsSum;
    @BindView(R.id.details_pay) MoneyTextView mDetailsPay;
    @BindView(R.id.order_part2) View mOrderPart2;
    @BindView(R.id.SmartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.details_button1) Button mDetailsButton1;
    @BindView(R.id.details_button2) Button mDetailsButton2;
    @BindView(R.id.button) LinearLayout mButton;
    @BindView(R.id.details_button) Button detailsButton;
    @BindView(R.id.remainingtime) LinearLayout mRemainingTime;
    @BindView(R.id.details_paytime) TextView mDetailsPaytime;
    @BindView(R.id.details_paylayout) LinearLayout mDetailsPaylayout;
    @BindView(R.id.details_sendtime) TextView mDetailsSendtime;
    @BindView(R.id.details_sendlayout) LinearLayout mDetailsSendlayout;
    @BindView(R.id.details_receipttime) TextView mDetailsReceipttime;
    @BindView(R.id.details_receiptlayout) LinearLayout mDetailsReceiptlayout;
    @BindView(R.id.details_completetime) TextView mDetailsCompletetime;
    @BindView(R.id.details_completelayout) LinearLayout mDetailsCompletelayout;

    /**
     * Created in initInjector. It loads the details, runs every order action and is also handed to
     * the goods adapter.
     */
    private AllOrderDetailsPresenter mPresenter;
    private AllOrderDetailsAdapter mAllOrderDetailsAdapter;
    /**
     * Order number from the launching intent. Every presenter call uses this value rather than
     * mBean's order number.
     */
    private String mOrderNo1;
    /**
     * Last loaded details. It stays null until the first successful load, and the handlers for
     * buttons 1 and 2 check it before acting.
     */
    private OrderDetailsBean mBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initInjector() {
        mPresenter = new AllOrderDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives null here, and that null is passed on to the presenter unchanged.
        mOrderNo1 = getIntent().getStringExtra("orderNo");
        mOrderRvDetails.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the goods are supplied later in onGetDataSuccess through setDatas.
        mAllOrderDetailsAdapter = new AllOrderDetailsAdapter(this, null, mPresenter);
        mOrderRvDetails.setAdapter(mAllOrderDetailsAdapter);
        // Turning nested scrolling off lets the list scroll along with the enclosing ScrollView
        // instead of scrolling on its own.
        mOrderRvDetails.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("订单详情");
        // One listener serves all four clickable views and dispatches on the view id.
        ClickListener clickListener = new ClickListener();
        mDetailsButton1.setOnClickListener(clickListener);
        mDetailsButton2.setOnClickListener(clickListener);
        detailsButton.setOnClickListener(clickListener);
        mDetailsCopy.setOnClickListener(clickListener);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The isRefresh flag is ignored, so every refresh refetches the whole order.
        mPresenter.getAllDetailsList(mOrderNo1);
    }

    /**
     * 获取数据成功
     */
    public void onGetDataSuccess(OrderDetailsBean bean) {
        // The bean is stored first so that the click handlers always see the newest state.
        mBean = bean;
        mSmartRefreshLayout.finishRefresh();
        int state = bean.getState();
        mDetailsState.setText(AppConstant.getOrderState(state));
        //待付款显示剩余时间
        if (state == 10) {
            mRemainingTime.setVisibility(View.VISIBLE);
            // The remaining time arrives in seconds and the countdown takes milliseconds, so 900 s
            // becomes 900000 ms.
            mDetailsRemainingTime.start(bean.getRemainingTime() * 1000L);
        } else {
            mRemainingTime.setVisibility(View.GONE);
        }
        //最新物流
        if (bean.getLatestExpress() == null) {
            mExpress.setVisibility(View.GONE);
        } else {
            mExpress.setVisibility(View.VISIBLE);
            mDetailsStatetext.setText(bean.getLatestExpress());
            mDetailsStatetime.setText(bean.getLatestExpressTime());
        }
        mDetailsShopName.setText(bean.getSupplierName());
        mDetailsName.setText(bean.getReciver());
        mDetailsPhone.setText(bean.getPhone());
        // The region string and the street address are joined with no separator between them.
        mDetailsAddress.setText("收货地址: " + bean.getPcaAddress() + bean.getAddress());
        mDetailsId.setText(bean.getOrderNo());
        mDetailsData.setText(bean.getCreateDate());
        // The pay, send and receive rows each show only when their date is non-null. The
        // completion row is always hidden.
        mDetailsPaylayout.setVisibility(bean.getPayDate() == null ? View.GONE : View.VISIBLE);
        mDetailsPaytime.setText(bean.getPayDate());
        mDetailsSendlayout.setVisibility(bean.getSendDate() == null ? View.GONE : View.VISIBLE);
        mDetailsSendtime.setText(bean.getSendDate());
        mDetailsReceiptlayout.setVisibility(bean.getReceiveDate() == null ? View.GONE : View.VISIBLE);
        mDetailsReceipttime.setText(bean.getReceiveDate());
        mDetailsCompletelayout.setVisibility(View.GONE);
        // The amounts are narrowed to float for MoneyTextView.
        mDetailsExpress.setAmount((float) bean.getFreightFee());
        mDetailsSum.setAmount((float) bean.getGoodsTotleFee());
        mDetailsPay.setAmount((float) bean.getPayment());
        //加载商品
        mAllOrderDetailsAdapter.setState(state);
        mAllOrderDetailsAdapter.setOrderDetailsBean(bean);
        mAllOrderDetailsAdapter.setDatas(bean.getOrderDetails());

        //按订单状态显示按钮
        mButton.setVisibility(View.VISIBLE);
        mDetailsButton1.setVisibility(View.GONE);
        mDetailsButton2.setVisibility(View.GONE);
        detailsButton.setVisibility(View.GONE);
        // State 10 shows close-trade and pay, 20 a single refund button, 30 view-logistics and
        // confirm-receipt, and 4001 delete only. Any other state hides the whole button bar.
        switch (state) {
            case 10://待付款
                mDetailsButton1.setVisibility(View.VISIBLE);
                mDetailsButton2.setVisibility(View.VISIBLE);
                mDetailsButton1.setText("关闭交易");
                mDetailsButton2.setText("去支付");
                break;
            case 20://待发货：全额退款
                detailsButton.setVisibility(View.VISIBLE);
                // An afterSaleState of 1 shows "退款中" and disables the button; any other value
                // offers the refund.
                detailsButton.setText(bean.getAfterSaleState() == 1 ? "退款中" : "退款");
                detailsButton.setEnabled(bean.getAfterSaleState() != 1);
                break;
            case 30://待收货
                mDetailsButton1.setVisibility(View.VISIBLE);
                mDetailsButton2.setVisibility(View.VISIBLE);
                mDetailsButton1.setText("查看物流");
                mDetailsButton2.setText("确认收货");
                break;
            case 4001://交易关闭
                mDetailsButton2.setVisibility(View.VISIBLE);
                mDetailsButton2.setText("删除订单");
                break;
            default:
                mButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Presenter callback after a successful delete; the screen closes after the toast.
     */
    public void deleteDatasSuccess() {
        ToastUtils.show("删除成功");
        finish();
    }

    public void closeOrderSuccess() {
        finish();
        ToastUtils.show("关闭成功");
    }

    /**
     * Presenter callback after receipt is confirmed; it likewise closes the screen.
     */
    public void ConfirmOrder() {
        ToastUtils.show("收货成功");
        finish();
    }

    /**
     * Only the label changes here. The button stays disabled from the confirm step.
     */
    public void entireRefundSucceed() {
        detailsButton.setText("退款中");
        ToastUtils.show("操作成功，订单处理中");
    }

    public void entireRefundFailed() {
        ToastUtils.show("退款失败");
        // Re-enabling the button here is the only way a refund can be retried without reloading.
        detailsButton.setEnabled(true);
    }

    /**
     * Buttons 1 and 2 choose their action from mBean's state, matching the labels set in
     * onGetDataSuccess.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.details_copy:
                    // Copies the order number shown in mDetailsId.
                    AppConstant.getClickCopy(mDetailsId, AllOrderDetailsActivity.this, "复制成功");
                    break;
                case R.id.details_button://退款
                    DialogUtils.showConfirm(AllOrderDetailsActivity.this, "温馨提醒", "确定退款？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mPresenter.getEntireRefund(mOrderNo1);
                            // The button is disabled as soon as the request is sent, so a second
                            // tap cannot send another refund.
                            detailsButton.setEnabled(false);
                        }
                    }, null);
                    break;
                case R.id.details_button1:
                    // A tap before the details have arrived is ignored.
                    if (mBean == null) {
                        break;
                    }
                    // State 10 closes the order after a confirm dialog. State 30 opens the
                    // logistics screen. Other states do nothing on this button.
                    if (mBean.getState() == 10) {//关闭交易
                        DialogUtils.showConfirm(AllOrderDetailsActivity.this, "温馨提醒", "确定关闭订单吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mPresenter.getCloseOrder(mOrderNo1);
                            }
                        }, null);
                    } else if (mBean.getState() == 30) {//查看物流
                        Intent intent = new Intent(AllOrderDetailsActivity.this, OrderExpressDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the order's id field, not its order number, under the key
                        // "order_id".
                        bundle.putString("order_id", mBean.getId());
                        intent.putExtras(bundle);
                        ActivityLaunchUtils.startActivity(AllOrderDetailsActivity.this, intent);
                    }
                    break;
                case R.id.details_button2:
                    if (mBean == null) {
                        break;
                    }
                    // State 10 pays, 30 confirms receipt and 4001 deletes, each after a confirm
                    // dialog except paying.
                    if (mBean.getState() == 10) {//去支付
                        pay();
                    } else if (mBean.getState() == 30) {//确认收货
                        DialogUtils.showConfirm(AllOrderDetailsActivity.this, "温馨提醒", "确定收货？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mPresenter.getConfirmOrder(mOrderNo1);
                            }
                        }, null);
                    } else if (mBean.getState() == 4001) {//删除订单
                        DialogUtils.showConfirm(AllOrderDetailsActivity.this, "温馨提醒", "确定删除订单吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mPresenter.getAllorerDeleteDatas(mOrderNo1);
                            }
                        }, null);
                    }
                    break;
            }
        }
    }

    /**
     * 去支付：结果都回到我的订单
     */
    private void pay() {
        // Every dialog outcome dismisses the dialog, opens OrderActivity with "PayDialogActivity"
        // and finishes this screen. Success passes 1; dismissal, failure and missing WeChat pass
        // 0.
        final PaymentDialog paymentDialog = new PaymentDialog(this);
        paymentDialog.setDialogStateListener(new PaymentDialog.DialogStateListener() {
            @Override
            public void dialogDismiss() {
                paymentDialog.dismiss();
                OrderActivity.launchActivity(AllOrderDetailsActivity.this, "PayDialogActivity", 0);
                finish();
            }

            @Override
            public void zhiFuBaoPaySuccess() {
                ToastUtils.show("付款成功");
                paymentDialog.dismiss();
                OrderActivity.launchActivity(AllOrderDetailsActivity.this, "PayDialogActivity", 1);
                finish();
            }

            @Override
            public void zhiFuBaoPayFailed() {
                ToastUtils.show("支付失败");
                paymentDialog.dismiss();
                OrderActivity.launchActivity(AllOrderDetailsActivity.this, "PayDialogActivity", 0);
                finish();
            }

            @Override
            public void unInstallWeiXin() {
                ToastUtils.show("请安装微信");
                paymentDialog.dismiss();
                OrderActivity.launchActivity(AllOrderDetailsActivity.this, "PayDialogActivity", 0);
                finish();
            }
        });
        // Not cancelable, so the user leaves only through one of the listener callbacks.
        paymentDialog.setCancelable(false);
        paymentDialog.show();
        // The order number and price are set after show(). The price is mBean's payment narrowed
        // to float.
        paymentDialog.setOrderNo(mBean.getOrderNo());
        paymentDialog.setOrderPrice((float) mBean.getPayment());
    }
}
