/*
 * A dialog-style activity takes an order number and a total price from its launching intent, shows
 * the rounded amount, and lets the user choose WeChat (the default) or Alipay. Pressing pay asks
 * PayMoneyPresenter for payment parameters for the order. The public overloads
 * payByWeiXin(WeiXinPayBean) and payByZhiFuBao(String) take those parameters and hand them to the
 * matching SDK. Alipay runs on a worker thread and posts its result map to handler. Each exit sets
 * result code RESULT_OK with extras fromWhere and payStatus, so callers tell the outcome only
 * by payStatus.
 */
package com.belmevex.weita.module.goodcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.WeiXinPayBean;
import com.belmevex.weita.module.goodcart.mvp.PayMoneyPresenter;
import com.belmevex.weita.module.goodcart.mvp.PayResult;
import com.belmevex.weita.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.fabiomsr.moneytextview.MoneyTextView;

public class PayDialogActivity extends Activity implements View.OnClickListener {


    private TextView tvPayNow;
    private MoneyTextView tvPayPrice;
    private CheckBox cbWeixin;
    private CheckBox cbZhifubao;
    private ImageView ivCancelPay;
    private PayMoneyPresenter payMoneyPresenter;
    /**
     * Read from the "orderNo" intent extra and sent to the presenter for either payment method.
     */
    private String orderNo;
    private double totalPrice;


    /**
     * SDK支付返回的结果
     */
    private Handler handler = new Handler() {
        // Created without a looper, the handler is bound to the main thread that builds the
        // activity, so the result toast and finish() run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            Intent intent = new Intent();
            intent.putExtra("fromWhere", "PayDialogActivity");
            // Only status "9000" counts as success; any other status, including a missing one,
            // reports Failed.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show("付款成功");
                intent.putExtra("payStatus", "Success");
            } else {
                ToastUtils.show("付款失败");
                intent.putExtra("payStatus", "Failed");
            }
            // RESULT_OK is the code used on every exit path.
            setResult(Activity.RESULT_OK, intent);
            //finish Activity
            finish();
        }
    };

    private boolean isPayByWX = true;
    private IWXAPI wxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_dialog);
        payMoneyPresenter = new PayMoneyPresenter(this);
        //接收要支付的总金额
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // Falls back to 0.00 when the caller passes no "totalPrice" extra.
        double price = intent.getDoubleExtra("totalPrice", 0.00);
        //设置保留两位小数并取整
        totalPrice = BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // initView has to run first, because initEvent sets listeners on the views it looks up,
        // and initView displays totalPrice, so totalPrice must already be rounded.
        initView();

        initEvent();

    }

    private void initEvent() {
        ivCancelPay.setOnClickListener(this);
        cbWeixin.setOnClickListener(this);
        cbZhifubao.setOnClickListener(this);
        tvPayNow.setOnClickListener(this);
    }

    private void initView() {
        tvPayPrice = findViewById(R.id.tv_payPrice);
        cbWeixin = findViewById(R.id.cb_weixin);
        cbZhifubao = findViewById(R.id.cb_zhifubao);
        ivCancelPay = findViewById(R.id.iv_cancel_pay);
        tvPayNow = findViewById(R.id.tv_pay_now);

        tvPayPrice.setAmount((float) totalPrice);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_weixin:

                //如果是由支付宝改为微信支付，选择一次即改变
                if (isPayByWX || cbWeixin.isChecked()) {
                    isPayByWX = true;
                    cbWeixin.setChecked(true);
                    cbZhifubao.setChecked(false);
                }
                break;
            case R.id.cb_zhifubao:
                //如果是由微信改为支付宝支付， 选择一次才改变
                if (!isPayByWX || cbZhifubao.isChecked()) {
                    isPayByWX = false;
                    cbWeixin.setChecked(false);
                    cbZhifubao.setChecked(true);
                }
                break;
            case R.id.tv_pay_now:
                payMoney();
                break;
            case R.id.iv_cancel_pay:
                // Closing the dialog reports Failed with the same result code as a real payment.
                Intent intent = new Intent();
                intent.putExtra("fromWhere", "PayDialogActivity");
                intent.putExtra("payStatus", "Failed");
                setResult(Activity.RESULT_OK, intent);
                //finish Activity
                finish();
                break;
        }
    }

    /**
     * 支付
     */
    private void payMoney() {
        if (isPayByWX) {
            payByWeiXin();
        } else {
            payByZhiFuBao();
        }
    }

    /**
     * 微信支付
     */
    private void payByWeiXin() {
        // Only asks for the parameters; the payment itself starts when the presenter delivers them
        // to the public overload.
        payMoneyPresenter.getWeiXInPayParams(orderNo);
    }

    /**
     * 支付宝支付
     */
    private void payByZhiFuBao() {
        payMoneyPresenter.getALiPayParams(orderNo);
    }

    public void payByZhiFuBao(final String payParams) {

        //异步处理
        final Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main thread;
                // true asks the SDK to show its loading indicator.
                PayTask payTask = new PayTask(PayDialogActivity.this);
                Map<String, String> result = payTask.payV2(payParams, true);
                Message message = Message.obtain();
                message.obj = result;
                // Hands the result map to handler, which parses it on the main thread.
                handler.sendMessage(message);
            }
        };
        payThread.start();
    }

    public void payByWeiXin(WeiXinPayBean weiXinPayBean) {
        // The app id comes from the server-supplied bean and is used both to create and to
        // register the API.
        wxapi = WXAPIFactory.createWXAPI(this, weiXinPayBean.getAppid());
        wxapi.registerApp(weiXinPayBean.getAppid());

        PayReq payReq = new PayReq();
        payReq.appId = weiXinPayBean.getAppid();
        payReq.partnerId = weiXinPayBean.getPartnerid();
        payReq.prepayId = weiXinPayBean.getPrepayid();
        payReq.nonceStr = weiXinPayBean.getNoncestr();
        payReq.timeStamp = weiXinPayBean.getTimestamp();
        // Fixed package value that the WeChat SDK expects for app payments.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = weiXinPayBean.getSign();

        // When WeChat is installed, the request is sent and this activity stays open without
        // setting a result. Otherwise it reports Failed and finishes.
        if (wxapi.isWXAppInstalled()) {
            //跳转手机微信APP进行支付
            wxapi.sendReq(payReq);
        } else {
            ToastUtils.show("请先安装微信");
            Intent intent = new Intent();
            intent.putExtra("fromWhere", "PayDialogActivity");
            intent.putExtra("payStatus", "Failed");
            setResult(Activity.RESULT_OK, intent);
            //finish Activity
            finish();
        }
    }
}
