/*
 * Builds and sends the delivered-order list request for DeliveredOrderFragment and reports the
 * outcome through a DeliveredOrderListCallback instead of calling the fragment directly. The
 * fragment is used only for bindToLife(); results reach the view through the callback.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.fragment.DeliveredOrderFragment;

import java.util.HashMap;
import java.util.Map;

public class OrderListMode {
    public void getDeliveredOrderList(DeliveredOrderFragment deliveredOrderFragment, DeliveredOrderListCallback callback) {
        // The filter values state 20 and type 2 are sent as given, along with page 1 and limit
        // 2000, so each call fetches from the first page.
        Map<String, Object> map = new HashMap<>();
        map.put("state", 20);
        map.put("type", 2);
        map.put("page", 1);
        map.put("limit", 2000);
        HttpManager.getApiService().getOrderList(map)
                .compose(deliveredOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    protected void onSuccess(OrderListBean o) {
                        callback.getDeliveredOrderSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.getDeliveredOrderFailed(e.getMessage());
                    }
                });
    }
}
