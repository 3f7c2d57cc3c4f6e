/*
 * Shows one after-sale refund record, found by the refund number passed in the launch bundle.
 * initViews reads that number and sets up the item list; updateViews, onResume and a confirmed
 * express-info result each ask the presenter to load the record, and the presenter calls back
 * onGetDataSuccess to fill the views and pick visibilities by the after-sale state code. The
 * buttons open customer-service chat, open the return-express screen for a result, or confirm a
 * cancellation through the presenter, whose success callback reloads and closes the screen.
 * mRefundNo1 is the shared key every request uses.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AfterSaleDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.order.adapter.AfterSaleDetailsInAdapter;
import com.belmevex.weita.module.order.mvp.AfterSaleDetailsPresenter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppDateMgr;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * desc   : 售后详情
 */
public class AfterSaleDetails extends BaseActivity {
    /**
     * Built in initInjector; every load and cancel call goes through it, so it must exist before
     * updateViews or onResume run.
     */
    private AfterSaleDetailsPresenter mAfterSaleDetailsPresenter;
    /**
     * Starts as the "refundNo" extra and is overwritten with the bean's refund number on each
     * load; passed to all presenter calls and to the express screen.
     */
    private String mRefundNo1;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.details_remaining_time)
    TextView mDetailsRemainingTime;
    @BindView(R.id.details_statetext)
    TextView mDetailsStatetext;
    @BindView(R.id.details_aftersate)
    TextView mDetailsAftersate;
    @BindView(R.id.details_state)
    TextView mDetailsState;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.details_name)
    TextView mDetailsName;
    @BindView(R.id.details_phone)
    TextView mDetailsPhone;
    @BindView(R.id.details_address)
    TextView mDetailsAddress;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.details_shop_name)
    TextView mDetailsShopName;
    @BindView(R.id.details_aftertime)
    TextView mDetailsAfterTime;
    @BindView(R.id.linearLayout1)
    LinearLayout mLinearLayout1;
    @BindView(R.id.order_part2)
    View mOrderPart2;
    @BindView(R.id.order_rv_details)
    RecyclerView mOrderRvDetails;
    @BindView(R.id.details_button1)
    Button mDetailsButton1;
    @BindView(R.id.details_button2)
    Button mDetailsButton2;
    @BindView(R.id.LinearLayout0)
    LinearLayout mLinearLayout0;
    @BindView(R.id.details_sake)
    TextView mDetailsSake;
    @BindView(R.id.aftersale_id)
    TextView mAftersaleId;
    @BindView(R.id.aftersale_data)
    TextView mAftersaleData;
    @BindView(R.id.details_sum)
    MoneyTextView mDetailsSum;
    @BindView(R.id.details_pay)
    MoneyTextView mDetailsPay;
    @BindView(R.id.details_payTime)
    TextView mDetailsPayTime;
    @BindView(R.id.details_sendTime)
    TextView mDetailsSendTime;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.linearLayout_statetime)
    LinearLayout linearLayoutStateTime;
    @BindView(R.id.details_time)
    TextView mDetailsTime;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.sendView)
    TextView mSendView;
    @BindView(R.id.details_statetime)
    TextView mDetailsStateTime;
    @BindView(R.id.send)
    LinearLayout mSend;
    @BindView(R.id.relativelayout)
    RelativeLayout mRelativelayout;
    /**
     * Created with no data; its rows are replaced on each load through setDatas.
     */
    private AfterSaleDetailsInAdapter mAfterSaleDetailsInAdapter;
    /**
     * Tappable entry to the return-express screen; each load hides it and shows it again only for
     * state 20.
     */
    @BindView(R.id.xxx)
    TextView mFillReturnExpress;
    @BindView(R.id.yyy)
    LinearLayout mReturnExpressLayout;
    @BindView(R.id.timetext)
    TextView mTimetext;
    /**
     * Shipment company and number block, shown only for states 60 and 70.
     */
    @BindView(R.id.zzz)
    LinearLayout mReturnExpressInfo;
    @BindView(R.id.express_company)
    TextView mExpressCompany;
    @BindView(R.id.express_no)
    TextView mExpressNo;


    /**
     * The "refundNo" key must match the one read in initViews, or the screen loads with a null
     * refund number.
     */
    public static void launchActivity(Context context, String RrefundNo) {
        Bundle bundle = new Bundle();
        bundle.putString("refundNo", RrefundNo);
        ActivityLaunchUtils.startActivity(context, AfterSaleDetails.class, bundle);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aftersale_details;
    }

    @Override
    protected void initInjector() {
        mAfterSaleDetailsPresenter = new AfterSaleDetailsPresenter(this);
    }

    @Override
    protected void initViews() {

        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText("售后单详情");
        // Read before any load, since updateViews and onResume both pass this value to the
        // presenter.
        mRefundNo1 = getIntent().getStringExtra("refundNo");
        Log.e("tags", "allorderDetailsActivity orderNo= " + mRefundNo1);

        mOrderRvDetails.setLayoutManager(new LinearLayoutManager(this));
        // A null list means no rows until the first successful load.
        mAfterSaleDetailsInAdapter = new AfterSaleDetailsInAdapter(this, null);
        mOrderRvDetails.setAdapter(mAfterSaleDetailsInAdapter);
        // Nested scrolling is turned off so the list scrolls with the enclosing layout instead of
        // on its own.
        mOrderRvDetails.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mAfterSaleDetailsPresenter.getAfterSaleDetailsData(mRefundNo1);
    }

    //数据
    public void onGetDataSuccess(AfterSaleDetailsBean.AfterSaleInfoVOBean bean) {
        // The first branch chain sets the status text and whether the countdown row is shown; only
        // state 10 can show a countdown.
        if (bean.getAfterSaleState() == 10) {
            linearLayoutStateTime.setVisibility(View.VISIBLE);
            mDetailsTime.setVisibility(View.VISIBLE);
            mDetailsAfterTime.setVisibility(View.VISIBLE);
            String makeSureDate = bean.getLatestAgreeDate();
            try {
                // Compares the latest agree date with the current time, both in "yyyy-MM-dd
                // HH:mm:ss"; a result of 1 shows the countdown, 0 or less hides it, and any
                // exception is swallowed, leaving the three countdown views visible.
                int nowDate = AppDateMgr.compareTime("yyyy-MM-dd HH:mm:ss", makeSureDate, AppDateMgr.formatDateTime(AppDateMgr.getCurrentDayTimeMillis()));
                if (nowDate == 1) {
                    // times holds days, hours, minutes, seconds; for a gap of 2 days 3 hours 15
                    // minutes the label reads "2天3时15分自动确认", and seconds are dropped.
                    long times[] = getDistanceTimes(makeSureDate, AppDateMgr.formatDateTime(AppDateMgr.getCurrentDayTimeMillis()));
                    mDetailsAftersate.setText("售后申请中");
                    mDetailsAfterTime.setText(times[0] + "天" + times[1] + "时" + times[2] + "分自动确认");
                } else if (nowDate <= 0) {

                    mDetailsAftersate.setText("退款处理中");
                    linearLayoutStateTime.setVisibility(View.GONE);
                    mDetailsTime.setVisibility(View.GONE);
                    mDetailsAfterTime.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

        } else if (bean.getAfterSaleState() == 60) {
            mDetailsAftersate.setText("退款中");
            linearLayoutStateTime.setVisibility(View.GONE);
            mDetailsTime.setVisibility(View.GONE);
            mDetailsAfterTime.setVisibility(View.GONE);
        } else if (bean.getAfterSaleState() == 70) {
            mDetailsAftersate.setText("退款中");
            linearLayoutStateTime.setVisibility(View.GONE);
            mDetailsTime.setVisibility(View.GONE);
            mDetailsAfterTime.setVisibility(View.GONE);
            // State 70 also hides the receiver name, phone and the receiver block.
            mDetailsName.setVisibility(View.GONE);
            mDetailsPhone.setVisibility(View.GONE);
            mRelativelayout.setVisibility(View.GONE);
            mDetailsPhone.setVisibility(View.GONE);
        } else {
            // Other states take their status text from AppConstant and hide the countdown row.
            mDetailsAftersate.setText(AppConstant.getAfterSale(bean.getAfterSaleState()));
            linearLayoutStateTime.setVisibility(View.GONE);
            mDetailsTime.setVisibility(View.GONE);
            mDetailsAfterTime.setVisibility(View.GONE);
        }
        mDetailsState.setText(AppConstant.getOrderState(bean.getOrderState()));
        mRefundNo1 = bean.getRefundNo();
        // Receiver, phone and address must all be non-empty to fill the receiver block and hide
        // the return-express section; otherwise only the receiver block is hidden.
        if (!TextUtils.isEmpty(bean.getReciver()) && !TextUtils.isEmpty(bean.getPhone()) && !TextUtils.isEmpty(bean.getReciverAddress())) {
            mDetailsName.setText(bean.getReciver());
            mDetailsPhone.setText(bean.getPhone());
            mReturnExpressLayout.setVisibility(View.GONE);
            mDetailsAddress.setText("收货地址 :" + bean.getReciverAddress());

        } else {
            int i = mRelativelayout.getVisibility();
            Log.e("tag", "visibility=" + i);
            mRelativelayout.setVisibility(View.GONE);
        }
        mDetailsShopName.setText(bean.getShopName());
        mDetailsSake.setText(bean.getReason());
        mAftersaleId.setText(bean.getRefundNo());
        mAftersaleData.setText(bean.getCreateDate());
        mDetailsPayTime.setText(bean.getPayDate());

        // Amounts are written only when either fee is non-zero; when both are 0 the MoneyTextViews
        // keep whatever they showed before.
        if (bean.getTotleFee() != 0 | bean.getRefundFee() != 0) {
            mDetailsSum.setAmount((float) bean.getTotleFee());
            mDetailsPay.setAmount((float) bean.getRefundFee());
        }

        mAfterSaleDetailsInAdapter.setDatas(bean.getAfterSaleDetailVOList());
        // Reset first so that only state 20 in the switch below shows the entry again.
        mFillReturnExpress.setVisibility(View.GONE);
        // Controls the cancel button and the express section per state: 10 shows cancel, 20 to 70
        // hide it, 60 and 70 show shipment details, and any other code leaves the button as it
        // was.
        switch (bean.getAfterSaleState()) {
            case 10:
                mDetailsButton2.setVisibility(View.VISIBLE);
                break;
            case 20:
                mFillReturnExpress.setVisibility(View.VISIBLE);
                mDetailsButton2.setVisibility(View.GONE);
                break;
            case 30:
                mDetailsButton2.setVisibility(View.GONE);
                break;
            case 40:
                mDetailsButton2.setVisibility(View.GONE);
                break;
            case 50:
                mDetailsButton2.setVisibility(View.GONE);
                break;
            case 60:
                mFillReturnExpress.setVisibility(View.GONE);
                mDetailsButton2.setVisibility(View.GONE);
                mReturnExpressLayout.setVisibility(View.VISIBLE);
                mReturnExpressInfo.setVisibility(View.VISIBLE);
                // Only null gets the "暂无数据" placeholder; an empty string is shown as an empty
                // field.
                if (bean.getShipmentCompany() != null) {
                    mExpressCompany.setText(bean.getShipmentCompany());
                } else {
                    mExpressCompany.setText("暂无数据");
                }
                if (bean.getShipmentNo() != null) {
                    mExpressNo.setText(bean.getShipmentNo());
                } else {
                    mExpressNo.setText("暂无数据");

                }
                break;
            case 70:
                LogUtils.e("走这里了");
                // State 70 hides the receiver block here as well, whatever the receiver check
                // above decided.
                mRelativelayout.setVisibility(View.GONE);
                mDetailsButton2.setVisibility(View.GONE);
                mReturnExpressLayout.setVisibility(View.VISIBLE);
                mReturnExpressInfo.setVisibility(View.VISIBLE);

                if (bean.getShipmentCompany() != null) {
                    mExpressCompany.setText(bean.getShipmentCompany());
                } else {
                    mExpressCompany.setText("暂无数据");
                }
                if (bean.getShipmentNo() != null) {
                    mExpressNo.setText(bean.getShipmentNo());
                } else {
                    mExpressNo.setText("暂无数据");
                }
                break;
            default:
                break;
        }

        // Same assignment as earlier in the method, so mRefundNo1 holds the bean's number once
        // loading ends.
        mRefundNo1 = bean.getRefundNo();
    }

    /**
     * Splits the absolute gap between two "yyyy-MM-dd HH:mm:ss" strings into {days, hours,
     * minutes, seconds}; if either string fails to parse, all four stay 0.
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date one;
        Date two;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff;
            // Taking the absolute difference means the order of the two arguments does not change
            // the result.
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }

            // Each unit subtracts the larger units already counted: a gap of 93,784,000 ms gives
            // day 1, hour 26 − 24 = 2, min 1563 − 1440 − 120 = 3, sec 93784 − 86400 − 7200 − 180 =
            // 4.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);

            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        } catch (ParseException e) {

            e.printStackTrace();
        }
        long[] times = {day, hour, min, sec};
        return times;
    }

    @OnClick({R.id.xxx, R.id.details_button1, R.id.details_button2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xxx:
                Intent intent = new Intent(this, AfterSaleExpressDateActivity.class);
                intent.putExtra("refundNo",mRefundNo1);
                // Request code 10086 is matched in onActivityResult to reload after express info
                // is entered.
                startActivityForResult(intent, 10086);
                break;
            case R.id.details_button1:
                // Opens the chat session with customer service through the IM helper singleton.
                AliYWIMHelper.getInstance().startServiceContact(this);
                break;
            case R.id.details_button2:
                // Cancellation is sent only from the positive button; the negative listener just
                // closes the dialog.
                DialogUtils.showConfirm(this, "温馨提醒", "确定取消退款？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAfterSaleDetailsPresenter.getCancelAfterSale(mRefundNo1);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                break;
        }
    }

    /**
     * Called by the presenter after a successful cancel: it asks for a reload, shows a toast,
     * hides the cancel button and then finishes the activity.
     */
    public void onGetCancelSuccess() {
        mAfterSaleDetailsPresenter.getAfterSaleDetailsData(mRefundNo1);
        ToastUtils.show("取消成功");
        mDetailsButton2.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 10086 triggers a reload; cancelled or other
        // results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    mAfterSaleDetailsPresenter.getAfterSaleDetailsData(mRefundNo1);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the state and buttons current after returning from the
        // chat or express screens.
        mAfterSaleDetailsPresenter.getAfterSaleDetailsData(mRefundNo1);
    }
}
