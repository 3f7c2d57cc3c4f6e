/*
 * Requests payment parameters for an order number and passes them to the PaymentDialog. For
 * Alipay, the server's responseStr string goes to the dialog directly; for WeChat Pay, responseStr
 * is first parsed into a WeiXinPayBean. Unlike the order model, neither request is composed with a
 * lifecycle transformer. Failures are only logged, so the dialog receives no notice of them.
 */
package com.belmevex.weita.module.goodcart.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.goodscart.WeiXinPayBean;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.widget.PaymentDialog;

import java.util.HashMap;
import java.util.Map;

public class PayMoneyPresenter {
    /**
     * May be null; both success handlers skip the dialog call in that case.
     */
    private PaymentDialog paymentDialog;

    public PayMoneyPresenter(PaymentDialog paymentDialog) {

        this.paymentDialog = paymentDialog;
    }

    public void getALiPayParams(String orderNo) {

        Map<String, Object> map = new HashMap<>();
        // The request body holds the single key orderNo, whose value may be null.
        map.put("orderNo", orderNo);

        HttpManager.getApiService().getALiPayParams(map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("============订单结算数据获取失败==============");
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The untyped payload is converted to a JSONObject, and its responseStr
                        // field is passed on without parsing.
                        JSONObject orderObject = (JSONObject) JSON.toJSON(o);
                        String responseStr = orderObject.getString("responseStr");
                        if (paymentDialog != null) {
                            paymentDialog.payMoneyByZhiFuBao(responseStr);
                        }
                    }
                });
    }

    public void getWeiXInPayParams(String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);

        HttpManager.getApiService().getWeiXinPayParams(map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only logs, using the same message as the Alipay path.
                        LogUtils.i("============订单结算数据获取失败==============");
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        JSONObject orderObject = (JSONObject) JSON.toJSON(o);
                        String responseStr = orderObject.getString("responseStr");
                        // Unlike the Alipay path, responseStr is parsed here as JSON text into a
                        // WeiXinPayBean before it reaches the dialog.
                        WeiXinPayBean weiXinPayBean = JSON.parseObject(responseStr, WeiXinPayBean.class);
                         if (paymentDialog != null) {
                            paymentDialog.payMoneyByWeiXin(weiXinPayBean);
                        }
                    }
                });
    }
}
