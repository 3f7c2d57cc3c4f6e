/*
 * Order-detail screen for an order waiting to be received. It reads the order number from the
 * launching Intent, asks ReceivedDetailsPresenter for the details, and fills the views once
 * onGetDataSuccess receives an OrderDetailsBean. That bean is kept in mBean1 and shared with the
 * two bottom buttons. One button opens the logistics screen; the other confirms receipt through
 * the presenter, after which ConfirmOrder closes the screen. Views are injected into the @BindView
 * fields by ButterKnife.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.order.adapter.ReceivedDetailsAdapter;
import com.belmevex.weita.module.order.mvp.ReceivedDetailsPresenter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fabiomsr.moneytextview.MoneyTextView;

import java.util.Locale;

public class ReceivedDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.details_state)
    TextView mDetailsState;//状态
    @BindView(R.id.timetext)
    TextView mTimetext;
    @BindView(R.id.details_remaining_time)
    TextView mDetailsRemainingTime;//剩余时间
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.details_logisticss)
    ImageView mDetailsLogisticss;//图标
    @BindView(R.id.details_statetext)
    TextView mDetailsStatetext;//状态文本
    @BindView(R.id.details_aftersate)
    TextView mDetailsStatetime;//状态时间
    @BindView(R.id.relativelayout0)
    RelativeLayout mRelativelayout0;
    @BindView(R.id.details_image)
    ImageView mDetailsImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.details_name)
    TextView mDetailsName;//收货人姓名
    @BindView(R.id.details_phone)
    TextView mDetailsPhone;//手机号
    @BindView(R.id.details_address)
    TextView mDetailsAddress;//地址
    @BindView(R.id.relativelayout)
    RelativeLayout mRelativelayout;
    @BindView(R.id.details_shop_name)
    TextView mDetailsShopName;//商户名
    @BindView(R.id.order_rv_details)
    RecyclerView mOrderRvDetails;//商品详情
    @BindView(R.id.details_id)
    TextView mDetailsId;//订单号
    @BindView(R.id.details_copy)
    TextView mDetailsCopy;//复制按钮
    @BindView(R.id.details_paydata)
    TextView mDetailsData;//创建时间
    @BindView(R.id.details_time)
    TextView mDetailsTime;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.details_payTime)
    TextView mDetailsPayTime;//付款时间
    @BindView(R.id.details_sendTime)
    TextView mDetailsSendTime;//发货时间
    @BindView(R.id.send)
    LinearLayout mSend;
    @BindView(R.id.details_logistics)
    TextView mDetailsLogistics;
    @BindView(R.id.details_express)
    MoneyTextView mDetailsExpress;//运费
    @BindView(R.id.details_sum)
    MoneyTextView mDetailsSum;//合计
    @BindView(R.id.details_pay)
    MoneyTextView mDetailsPay;//实付款
    @BindView(R.id.order_part2)
    View mOrderPart2;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.details_button1)
    Button mDetailsButton1;
    @BindView(R.id.details_button2)
    Button mDetailsButton2;
    @BindView(R.id.linearLayout1)
    LinearLayout mLinearLayout1;

    /**
     * Built with this activity in initInjector, which must have run before initViews sends the
     * first request.
     */
    private ReceivedDetailsPresenter mPresenter;
    /**
     * Created empty in initData and refilled on each successful response; onGetDataSuccess relies
     * on it already existing.
     */
    private ReceivedDetailsAdapter mAllOrderDetailsAdapter;
    /**
     * Order number from the "orderNo" Intent extra; it is null if the caller left the extra out,
     * and it is passed to the presenter unchanged.
     */
    private String mOrderNo1;
    /**
     * Latest order returned for this screen; null until the first onGetDataSuccess, and read by
     * both button handlers for the order id and order number.
     */
    private OrderDetailsBean mBean1;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_deliveredorder_details;
    }

    @Override
    protected void initInjector() {
        mPresenter = new ReceivedDetailsPresenter(this);

    }

    @Override
    protected void initViews() {

        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("订单详情");
        //获取订单号
        Intent intent = getIntent();
        mOrderNo1 = intent.getStringExtra("orderNo");
        //请求列表数据
        mPresenter.getReceivedorderListDatas(mOrderNo1);
        //添加点击事件
        SetClickListeners clickListeners = new SetClickListeners();
        // One listener instance serves both buttons and tells them apart by view id.
        mDetailsButton1.setOnClickListener(clickListeners);
        mDetailsButton2.setOnClickListener(clickListeners);

    }

    @Override
    protected void updateViews(boolean isRefresh) {


    }

    //点击事件设置
    private class SetClickListeners implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.details_button1://按钮1：查看物流
                    if (mBean1 == null) {
                        break;
                    }
                    Intent intent1 = new Intent();
                    intent1.setClass(getApplicationContext(), OrderExpressDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The logistics screen is keyed by the order's id, not its order number, under
                    // the "order_id" key.
                    bundle.putString("order_id", mBean1.getId());
                    intent1.putExtras(bundle);
                    // Started from the application context through ActivityLaunchUtils rather than
                    // directly from this activity.
                    ActivityLaunchUtils.startActivity(getApplicationContext(), intent1);
                    break;
                case R.id.details_button2://按钮2：确认收货
                    DialogUtils.showConfirm(ReceivedDetailsActivity.this, "温馨提醒", "确定收货退款？",
                            (dialog, which) -> {
                                // Only the confirm choice of the dialog sends the request; the
                                // cancel callback has an empty body.
                                if (mBean1 != null) {
                                    mPresenter.getConfirmOrder(mBean1.getOrderNo());
                                }
                            }, (dialog, which) -> {
                            });
                    break;
            }
        }
    }


    ///获取接口返回数据
    public void onGetDataSuccess(OrderDetailsBean bean) {
        //给数据赋值
        mBean1 = bean;
        // Ends any pull-to-refresh animation on the SmartRefreshLayout now that data has arrived.
        mSmartRefreshLayout.finishRefresh();//刷新成功
        //剩余时间
        long remaining = bean.getRemainingTime();
        mDetailsRemainingTime.setText(String.format(Locale.getDefault(), "%02d时%02d分%02d秒",
                remaining / 3600, remaining % 3600 / 60, remaining % 60));

        //物流信息，两种情况
        if (bean.getLatestExpress() == null | bean.getLatestExpressTime() == null) {
            // If either logistics field is missing, a placeholder message is shown and the time
            // text is cleared, so a text never appears without its time.
            mDetailsStatetext.setText("您的订单处理中，请耐心等候");
            mDetailsStatetime.setText("");
        } else {
            mDetailsStatetext.setText(bean.getLatestExpress());
            mDetailsStatetime.setText(bean.getLatestExpressTime());
        }
        //付款时间
        mDetailsPayTime.setText(bean.getPayDate());
        //订单状态
        mDetailsState.setText(AppConstant.getOrderState(bean.getState()));
        //商户名
        mDetailsShopName.setText(bean.getSupplierName());
        //收货人姓名
        mDetailsName.setText(bean.getReciver());
        //电话
        mDetailsPhone.setText(bean.getPhone());
        //地址
        mDetailsAddress.setText("收货地址: " + bean.getPcaAddress() + bean.getAddress());
        //订单号
        mDetailsId.setText(bean.getOrderNo());
        //创建时间
        mDetailsData.setText(bean.getCreateDate());
        //运费
        mDetailsExpress.setAmount((float) bean.getFreightFee());
        //合计
        mDetailsSum.setAmount((float) bean.getGoodsTotleFee());
        //实付款
        mDetailsPay.setAmount((float) bean.getPayment());
        //发货时间
        if (bean.getSendDate() != null) {

            // The send-time row is only ever made visible here and never hidden, so once a
            // response carries a send date it stays shown.
            mSend.setVisibility(View.VISIBLE);
            mDetailsSendTime.setText(bean.getSendDate());

        }
        //订单列表数据
        mAllOrderDetailsAdapter.setDatas(bean.getOrderDetails());
        //按钮
        if (AppConstant.getOrderState(bean.getState()).equals("卖家已发货")) {
            // The labels change only when the mapped state text is exactly 卖家已发货; for any other
            // state the buttons keep the text from the layout.
            mDetailsButton1.setText("查看物流");
            mDetailsButton2.setText("确认收货");
        }
        // The adapter receives the raw state code and the whole bean after its rows were set by
        // setDatas above.
        mAllOrderDetailsAdapter.setState(bean.getState());
        mAllOrderDetailsAdapter.setBean(bean);

    }


    //确认收货成功回调
    public void ConfirmOrder() {

        // After a successful confirmation the user sees a toast and this screen finishes,
        // returning to the one below it.
        ToastUtils.show("收货成功");
        finish();

    }

    //初始化数据
    @Override
    protected void initData() {
        // Vertical list of the order's items; nested scrolling is turned off so the list does not
        // start a nested scroll of its own.
        mOrderRvDetails.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; rows arrive later through setDatas in
        // onGetDataSuccess.
        mAllOrderDetailsAdapter = new ReceivedDetailsAdapter(this, null);
        mOrderRvDetails.setAdapter(mAllOrderDetailsAdapter);
        mOrderRvDetails.setNestedScrollingEnabled(false);


    }


    @OnClick(R.id.details_copy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_copy:

                // Hands the order-number view and the success message to AppConstant.getClickCopy.
                AppConstant.getClickCopy(mDetailsId, this, "复制成功");

                break;
        }
    }


}
