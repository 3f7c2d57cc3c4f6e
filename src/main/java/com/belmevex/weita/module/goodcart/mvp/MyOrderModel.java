/*
 * Issues the order screen's network requests (address list, settlement preview and order creation)
 * and passes each outcome to a MyOrderCallBack. Each request comes from the API service, is
 * composed with the activity's bindToLife transformer and with ResultTransformer, and is handled
 * by a BaseObserver whose onSuccess or onError forwards to the callback. The model keeps no state:
 * the view and the callback arrive with every call, and MyOrderPresenter supplies both. Settlement
 * and creation send the same two-key body, shopAddressId and spuList, built fresh for each call.
 */
package com.belmevex.weita.module.goodcart.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.goodscart.OrderBalance;
import com.belmevex.weita.module.address.AddressListBeans;
import com.belmevex.weita.module.goodcart.MyOrderActivity;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderModel {

    /**
     * The body is empty, so the presenter's getData starts no request and no callback method is
     * reached from here.
     */
    public void getMyOrderInfo(MyOrderCallBack callBack) {

    }

    public void getMyDefaultAddress(MyOrderActivity view, MyOrderCallBack myOrderCallBack) {
        // Fetches the whole address list; picking the default entry is left to the callback's
        // getDefaultAddressSuccess.
        HttpManager.getApiService().getAddressListData()
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<AddressListBeans>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An address failure reuses obtainMyOrderFailed, the same method used for
                        // a settlement failure, so the receiver cannot tell from the method which
                        // request failed.
                        myOrderCallBack.obtainMyOrderFailed(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(AddressListBeans addressListBeans) {
                        myOrderCallBack.getDefaultAddressSuccess(addressListBeans);
                    }
                });
    }

    /****
     * 下单结算
     * @param view
     * @param myOrderCallBack
     * @param shopAddressId
     * @param spuList
     */
    public void orderBalanceFunction(MyOrderActivity view, MyOrderCallBack myOrderCallBack,
                                     String shopAddressId, List<Map<String, Object>> spuList) {

        // A new map for each call keeps requests independent, and HashMap stores a null
        // shopAddressId as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("shopAddressId", shopAddressId);
        // The server reads the list under the key "spuList".
        map.put("spuList", spuList);
        HttpManager.getApiService().settleOrder(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderBalance>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Settlement failure is logged and passed to the callback as the
                        // exception message, which may be null.
                        LogUtils.i("============订单结算数据获取失败==============");
                        myOrderCallBack.obtainMyOrderFailed(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(OrderBalance orderBalance) {
                        LogUtils.i("============订单结算数据获取cehgngadfadsf==============");
                        myOrderCallBack.getBalanceOrderSuccess(orderBalance);

                    }
                });
    }


    /****
     * 创建订单
     * @param view
     * @param myOrderCallBack
     * @param shopAddressId
     * @param spuList
     */
    public void createOrderFunction(MyOrderActivity view, MyOrderCallBack myOrderCallBack, String shopAddressId, List<Map<String, Object>> spuList) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopAddressId", shopAddressId);
        map.put("spuList", spuList);

        HttpManager.getApiService().createOrder(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A creation failure passes no message, unlike the other two failure
                        // paths.
                        myOrderCallBack.createOrderFailed();
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The success payload arrives untyped, so it is converted to a fastjson
                        // JSONObject and its fields are read by name; the cast assumes the payload
                        // converts to a JSON object.
                        JSONObject orderObject = (JSONObject) JSON.toJSON(o);
                        // fastjson's getString returns null when the orderNo key is absent.
                        String orderNo = orderObject.getString("orderNo");
                        // payment defaults to 0 when the key is missing; for example,
                        // {orderNo:"A1"} gives createOrderSuccess("A1", 0.0f), while
                        // {orderNo:"A1", payment:12.5} gives 12.5f.
                        float orderMoney = 0;
                        if (orderObject.containsKey("payment")) {
                            orderMoney = orderObject.getFloat("payment");
                        }
                        myOrderCallBack.createOrderSuccess(orderNo, orderMoney);
                    }
                });
    }


}
