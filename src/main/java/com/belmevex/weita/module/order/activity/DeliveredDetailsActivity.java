/*
 * Shows one order's details for the delivered state and lets the user ask for a full refund. The
 * layout and the BindView fields come from the activity_deliveredorder_details layout. A
 * DeliveredDetailsPresenter built with this activity is asked for the order whose number came in
 * the intent. The order data arrives in onGetDataSuccess, which fills the text fields and the
 * goods list and sets up the single refund button. A confirmed refund disables that button; a
 * failure enables it again, and a success changes its label to the in-progress text.
 */
package com.belmevex.weita.module.order.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.adapter.DeliveredOrderDetailsAdapter;
import com.belmevex.weita.module.order.mvp.DeliveredDetailsPresenter;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

import java.util.Locale;

public class DeliveredDetailsActivity extends BaseActivity{
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.details_state)
    TextView mDetailsState;
    @BindView(R.id.details_remaining_time)
    TextView mDetailsRemainingTime;
    @BindView(R.id.details_logisticss)
    ImageView mDetailsLogisticss;
    @BindView(R.id.details_statetext)
    TextView mDetailsStatetext;
    @BindView(R.id.details_aftersate)
    TextView mDetailsStatetime;
    /**
     * Bound but never read or changed in this class; it still has to exist in the layout for
     * binding to succeed.
     */
    @BindView(R.id.timetext)
    TextView mTimetext;
    @BindView(R.id.details_image)
    ImageView mDetailsImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.details_name)
    TextView mDetailsName;
    @BindView(R.id.details_phone)
    TextView mDetailsPhone;
    @BindView(R.id.details_address)
    TextView mDetailsAddress;
    @BindView(R.id.details_shop_name)
    TextView mDetailsShopName;
    @BindView(R.id.order_rv_details)
    RecyclerView mOrderRvDetails;
    @BindView(R.id.details_id)
    TextView mDetailsId;
    @BindView(R.id.details_copy)
    TextView mDetailsCopy;
    @BindView(R.id.details_paydata)
    TextView mDetailsData;
    /**
     * Pay time goes here, while details_paydata holds the order's create date.
     */
    @BindView(R.id.details_payTime)
    TextView mDetailsPayTime;
    @BindView(R.id.details_time)
    TextView mDetailsTime;
    @BindView(R.id.details_logistics)
    TextView mDetailsLogistics;
    @BindView(R.id.details_express)
    MoneyTextView mDetailsExpress;
    @BindView(R.id.details_sum)
    MoneyTextView mDetailsSum;
    @BindView(R.id.details_pay)
    MoneyTextView mDetailsPay;
    @BindView(R.id.order_part2)
    View mOrderPart2;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.linearLayout1)
    LinearLayout mLinearLayout1;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    /**
     * Only mRelativelayout0 is used below, where it is hidden; the other container fields here are
     * bound but not used, apart from mLinearLayout1.
     */
    @BindView(R.id.relativelayout)
    RelativeLayout mRelativelayout;
    @BindView(R.id.relativelayout0)
    RelativeLayout mRelativelayout0;
    @BindView(R.id.details_button1)
    Button mDetailsButton1;
    @BindView(R.id.details_button2)
    Button mDetailsButton2;
    @BindView(R.id.details_button)
    Button mDetailsButton;

    /**
     * Created in initInjector and used both to load the order and to send the refund request.
     */
    private DeliveredDetailsPresenter mPresenter;
    /**
     * Built in initData with no data; onGetDataSuccess fills it, so initData must have run before
     * data arrives.
     */
    private DeliveredOrderDetailsAdapter mOrderDetailsAdapter;
    /**
     * The order number from the intent's orderNo extra; it is null when the extra is missing and
     * is passed on unchanged to the load and refund calls.
     */
    private String mOrderNo1;
    /**
     * Holds the bean from the most recent successful load; it stays null until onGetDataSuccess
     * runs.
     */
    private OrderDetailsBean mBean1;

    @Override
    protected int attachLayoutRes() {
        return  R.layout.activity_deliveredorder_details;
    }

    @Override
    protected void initInjector() {
        // The presenter is given this activity.
        mPresenter = new DeliveredDetailsPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mOrderNo1 = getIntent().getStringExtra("orderNo");
        // Logs the order number at error level under a tag that names AllOrderDetailsActivity
        // rather than this class.
        LogUtils.e("allorderDetailsActivity orderNo= " + mOrderNo1);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The isRefresh flag is ignored, so every call reloads the full details for the same order
        // number.
        mPresenter.getDeliveredOrderListDatas(mOrderNo1);
    }

    /**
     * 获取数据成功
     *
     * @param bean 回调参数
     */
    public void onGetDataSuccess(OrderDetailsBean bean) {
        mBean1 = bean;
        // Ends the pull-to-refresh indicator as soon as data arrives, before any field is filled.
        mSmartRefreshLayout.finishRefresh();
        // The state label is written only when the mapped state equals the paid text; for any
        // other state the view keeps its layout text.
        if (AppConstant.getOrderState(bean.getState()).equals("买家已付款")) {
            LogUtils.e(bean.getState());
            mDetailsState.setText("买家已付款");
        }
        // The remaining time, sent in seconds, is split into hours, minutes and seconds and shown
        // as HH时mm分ss秒.
        long remaining = bean.getRemainingTime();
        mDetailsRemainingTime.setText(String.format(Locale.getDefault(), "%02d时%02d分%02d秒",
                remaining / 3600, remaining % 3600 / 60, remaining % 60));
        mDetailsStatetext.setText(bean.getLatestExpress());
        mDetailsStatetime.setText(bean.getLatestExpressTime());

        mRelativelayout0.setVisibility(View.GONE);
        mDetailsShopName.setText(bean.getSupplierName());
        mDetailsName.setText(bean.getReciver());
        mDetailsPhone.setText(bean.getPhone());
        // The region part and the street address are joined with no separator after the fixed
        // prefix.
        mDetailsAddress.setText("收货地址: " + bean.getPcaAddress() + bean.getAddress());
        mDetailsId.setText(bean.getOrderNo());
        mDetailsData.setText(bean.getCreateDate());
        // The fees are cast to float because setAmount takes a float, so very large or very
        // precise amounts can lose digits.
        mDetailsExpress.setAmount((float) bean.getFreightFee());
        mDetailsSum.setAmount((float) bean.getGoodsTotleFee());
        mDetailsPay.setAmount((float) bean.getPayment());
        mDetailsPayTime.setText(bean.getPayDate());
        //加载商品
        mOrderDetailsAdapter.setOrderState(bean.getState());
        // The adapter receives the order state, the goods list and the whole bean.
        mOrderDetailsAdapter.setDatas(bean.getOrderDetails());
        mOrderDetailsAdapter.setOrderDetailsBean(bean);

        mToolbarTitle.setText("订单详情");

        // Whatever the order state, only the single refund button is shown; the two other buttons
        // and mLinearLayout1 are always hidden.
        mDetailsButton1.setVisibility(View.GONE);
        mDetailsButton2.setVisibility(View.GONE);
        mLinearLayout1.setVisibility(View.GONE);
        mDetailsButton.setVisibility(View.VISIBLE);

        //全额退款可选
        if(bean.getAfterSaleState() == 1){
            // An afterSaleState of 1 shows the in-progress label and blocks another request; any
            // other value, such as 0, offers the refund again.
            mDetailsButton.setText("退款中");
            mDetailsButton.setEnabled(false);
        }else {
            mDetailsButton.setText("退款");
            mDetailsButton.setEnabled(true);
        }
    }

    /**
     * 获取数据失败
     *
     * @param message 错误信息
     */
    public void getOrderFailed(String message) {

    }

    @OnClick({R.id.details_button, R.id.details_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_button:
                //退款
                DialogUtils.showConfirm(DeliveredDetailsActivity.this,"温馨提醒","确定退款？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The refund is requested for the same order number that was
                                // loaded.
                                mPresenter.getEntireRefund(mOrderNo1);
                                //按钮不可用，不让重复点击
                                mDetailsButton.setEnabled(false);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            // Cancelling does nothing, so the button stays enabled.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                break;
            case R.id.details_copy:
                // Uses the order-number view that onGetDataSuccess filled, plus the success
                // message to show.
                AppConstant.getClickCopy(mDetailsId, this, "复制成功");
                break;
        }
    }

    /**
     * 退款成功
     */
    public void getEntirRefundSuccess() {
        // mBean1 still holds the bean loaded before the refund, so this logs the old
        // afterSaleState; it also needs a completed load, or mBean1 is null.
        Log.e("tag","afterSaleState="+ mBean1.getAfterSaleState());
        // The button was already disabled when the refund was confirmed; only its label changes
        // here, to match the afterSaleState 1 display.
        mDetailsButton.setText("退款中");
        ToastUtils.show("操作成功，订单处理中");
    }

    /**
     * 退款失败
     */
    public void getEntirRefundFailed() {
        ToastUtils.show("退款失败");
        //按钮可用
        mDetailsButton.setEnabled(true);
    }

    @Override
    protected void initData() {
        // A vertical list whose adapter starts empty.
        mOrderRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailsAdapter = new DeliveredOrderDetailsAdapter(this, null);
        mOrderRvDetails.setAdapter(mOrderDetailsAdapter);
        // Nested scrolling is turned off so the list does not take scroll gestures for itself and
        // the surrounding layout scrolls instead.
        mOrderRvDetails.setNestedScrollingEnabled(false);
    }

}
