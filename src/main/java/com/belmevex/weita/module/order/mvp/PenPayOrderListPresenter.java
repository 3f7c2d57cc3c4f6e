/*
 * Loads the order list for PenPaymentOrderFragment and closes single orders from it. Both requests
 * apply the fragment's bindToLife() and ResultTransformer.transformer(). On success the list load
 * calls onPenPayGetDataSuccess with the bean, and the close calls closeOrderSuccess with the row
 * position the caller passed in. The fragment from the constructor is the only state.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.fragment.PenPaymentOrderFragment;

import java.util.HashMap;
import java.util.Map;

public class PenPayOrderListPresenter implements IBasePresenter {
    private PenPaymentOrderFragment mPaymentOrderFragment;

    public PenPayOrderListPresenter(PenPaymentOrderFragment mPaymentOrderFragment) {
        this.mPaymentOrderFragment = mPaymentOrderFragment;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Filters with state 10 and type 1 and asks for page 1 with limit 20; isRefresh is ignored
        // and getMoreData is empty, so only that first page is ever requested.
        Map<String, Object> map = new HashMap<>();
        map.put("state", 10);
        map.put("type", 1);
        map.put("page", 1);
        map.put("limit", 20);

        HttpManager.getApiService().getOrderList(map)
                .compose(mPaymentOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    protected void onSuccess(OrderListBean o) {
                        mPaymentOrderFragment.onPenPayGetDataSuccess(o);
                    }

                    // Only BaseObserver's handling runs on failure; the fragment receives no
                    // callback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    /**
     * Position is not sent; the observer captures it for closeOrderSuccess so the fragment can
     * find the closed row.
     */
    public void getCloseOrder(String orderNo, int Position) {
        HttpManager.getApiService().getCloseOrder(orderNo)
                .compose(mPaymentOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mPaymentOrderFragment.closeOrderSuccess(Position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
