/*
 * Loads the full order list for AllOrderFragment and runs delete, close and confirm on single rows
 * of it. getData sends one list request built from a parameter map, and the row actions send just
 * an order number. All of them apply the fragment's bindToLife() and
 * ResultTransformer.transformer() before subscribing a BaseObserver. Delete and close carry the
 * row's position through to the success callback, because the response body is ignored and the
 * fragment needs that position to know which item to update. The fragment reference from the
 * constructor is the only state.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.fragment.AllOrderFragment;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AllOrderListPresenter implements IBasePresenter {
    private AllOrderFragment mAllOrderFragment;

    public AllOrderListPresenter(AllOrderFragment mAllOrderFragment) {
        this.mAllOrderFragment = mAllOrderFragment;
    }

    /**
     * isRefresh is ignored, so a refresh and a first load send the same request for page 1 with
     * limit 2000; getMoreData is empty, so no later page is ever fetched.
     */
    @Override
    public void getData(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        map.put("", "");
        map.put("page", 1);
        map.put("limit", 2000);
        HttpManager.getApiService().getOrderList(map)
                .compose(mAllOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    protected void onSuccess(OrderListBean o) {
                        mAllOrderFragment.onGetDataSuccess(o);
                    }

                    // A failure is logged and the fragment's loadDataFail() is called after
                    // BaseObserver's handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        mAllOrderFragment.loadDataFail();
                    }
                });

    }

    @Override
    public void getMoreData() {

    }

    /**
     * beanPosition is not sent to the server; the observer captures it and returns it in
     * deleteDatasSuccess.
     */
    public void getAllorerDeleteDatas(String orderNo, int beanPosition) {
        HttpManager.getApiService().getDeleteList(orderNo)
                .compose(mAllOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mAllOrderFragment.deleteDatasSuccess(beanPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }
                });
    }

    public void getCloseOrder(String orderNo, int Position) {
        HttpManager.getApiService().getCloseOrder(orderNo)
                .compose(mAllOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mAllOrderFragment.closeOrderSuccess(Position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Unlike delete and close, confirm passes no position, so the fragment's ConfirmOrder() gets
     * no hint of which row changed.
     */
    public void getConfirmOrder(String orderNo) {
        HttpManager.getApiService().getConfirmOrder(orderNo)
                .compose(mAllOrderFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mAllOrderFragment.ConfirmOrder();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
