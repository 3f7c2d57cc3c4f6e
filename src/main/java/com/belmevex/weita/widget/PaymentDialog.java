/*
 * PaymentDialog's constructor inflates the layout, wires the four clickable views to onClick, and
 * creates its PayMoneyPresenter. isPayByWX holds the chosen method, and setOrderNo must run before
 * "pay now" because orderNo is passed straight to the presenter. The Alipay call runs on a new
 * thread, and its result returns to the main thread through the handler.
 */
package com.belmevex.weita.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.WeiXinPayBean;
import com.belmevex.weita.module.goodcart.mvp.PayMoneyPresenter;
import com.belmevex.weita.module.goodcart.mvp.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 选择支付方式（微信，默认；或支付宝）并付款的底部对话框。点“立即支付”向 PayMoneyPresenter 取支付参数，
 * 参数回到 payMoneyByWeiXin / payMoneyByZhiFuBao 后交给对应的 SDK。支付宝的结果和关闭、未装微信都经
 * DialogStateListener 告诉调用方；微信的结果由 WXPayEntryActivity 以 MessageBean 发出。
 */
public class PaymentDialog extends Dialog implements View.OnClickListener {

    private MoneyTextView tvPayPrice;
    private CheckBox cbWeixin;
    private CheckBox cbZhifubao;
    private PayMoneyPresenter payMoneyPresenter;
    private DialogStateListener dialogStateListener;
    private String orderNo;
    private boolean isPayByWX = true;
    /**
     * Kept for the payment SDKs. The Alipay path casts it to Activity.
     */
    private Context context;

    /**
     * 支付宝在子线程里返回结果，切回主线程处理
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map that payV2 returned.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (dialogStateListener == null) {
                return;
            }
            // Only the status "9000" counts as success. Any other status, including null, reports
            // failure.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                dialogStateListener.zhiFuBaoPaySuccess();
            } else {
                dialogStateListener.zhiFuBaoPayFailed();
            }
        }
    };

    public PaymentDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        setContentView(R.layout.activity_pay_way_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width at the bottom of the screen, with height following the content.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        tvPayPrice = (MoneyTextView) findViewById(R.id.tv_payPrice);
        cbWeixin = (CheckBox) findViewById(R.id.cb_weixin);
        cbZhifubao = (CheckBox) findViewById(R.id.cb_zhifubao);
        findViewById(R.id.iv_cancel_pay).setOnClickListener(this);
        findViewById(R.id.tv_pay_now).setOnClickListener(this);
        cbWeixin.setOnClickListener(this);
        cbZhifubao.setOnClickListener(this);
        payMoneyPresenter = new PayMoneyPresenter(this);
    }

    public void setDialogStateListener(DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(float orderPrice) {
        tvPayPrice.setAmount(orderPrice);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_weixin:
                isPayByWX = true;
                // Both boxes are set on each tap, so exactly one stays checked and matches
                // isPayByWX.
                cbWeixin.setChecked(true);
                cbZhifubao.setChecked(false);
                break;
            case R.id.cb_zhifubao:
                isPayByWX = false;
                cbWeixin.setChecked(false);
                cbZhifubao.setChecked(true);
                break;
            case R.id.tv_pay_now:
                if (isPayByWX) {
                    payMoneyPresenter.getWeiXInPayParams(orderNo);
                } else {
                    payMoneyPresenter.getALiPayParams(orderNo);
                }
                break;
            case R.id.iv_cancel_pay:
                // The cancel icon does not dismiss the dialog itself; the listener decides what to
                // do.
                if (dialogStateListener != null) {
                    dialogStateListener.dialogDismiss();
                }
                break;
        }
    }

    /**
     * 支付宝：payV2 会阻塞到支付结束，所以在子线程里调用
     */
    public void payMoneyByZhiFuBao(final String payParams) {
        new Thread() {
            @Override
            public void run() {
                // The dialog must have been built with an Activity context, or this cast throws.
                PayTask payTask = new PayTask((Activity) context);
                Map<String, String> result = payTask.payV2(payParams, true);
                Message message = Message.obtain();
                message.obj = result;
                // The handler runs handleMessage on the main looper, so the listener is called on
                // the UI thread.
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 微信：装了微信就拉起微信付款，结果回到 WXPayEntryActivity；没装则告诉调用方
     */
    public void payMoneyByWeiXin(WeiXinPayBean weiXinPayBean) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, weiXinPayBean.getAppid());
        // The app id sent by the server is registered before the WeChat install check and before
        // sending the request.
        wxapi.registerApp(weiXinPayBean.getAppid());
        if (wxapi.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = weiXinPayBean.getAppid();
            payReq.partnerId = weiXinPayBean.getPartnerid();
            payReq.prepayId = weiXinPayBean.getPrepayid();
            payReq.nonceStr = weiXinPayBean.getNoncestr();
            payReq.timeStamp = weiXinPayBean.getTimestamp();
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = weiXinPayBean.getSign();
            wxapi.sendReq(payReq);
        } else if (dialogStateListener != null) {
            dialogStateListener.unInstallWeiXin();
        }
    }

    public interface DialogStateListener {
        void dialogDismiss();

        void zhiFuBaoPaySuccess();

        void zhiFuBaoPayFailed();

        void unInstallWeiXin();
    }
}
