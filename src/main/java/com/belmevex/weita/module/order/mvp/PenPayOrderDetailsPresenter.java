/*
 * Backs PenOrderDetailsActivity: it loads one order's details and can close that order, each
 * through the API service with the screen's bindToLife() and ResultTransformer.transformer()
 * applied. Success is forwarded to the screen. Failures go to BaseObserver, plus a log line for
 * the details load, and the screen is not notified. The screen from the constructor is the only
 * state; getData and getMoreData are empty.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.PenOrderDetailsActivity;
import com.belmevex.weita.utils.LogUtils;

public class PenPayOrderDetailsPresenter implements IBasePresenter {
    private PenOrderDetailsActivity mActivity;

    public PenPayOrderDetailsPresenter(PenOrderDetailsActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    /**
     * Uses the same getOrderDetailsList endpoint as the other order detail presenters; the bean is
     * passed to the screen unchanged.
     */
    public void getPenPayDetailsData(String orderNo) {
        HttpManager.getApiService().getOrderDetailsList(orderNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderDetailsBean>() {
                    @Override
                    protected void onSuccess(OrderDetailsBean o) {
                        mActivity.onGetDataSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(e.getMessage());
                    }
                });

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Close sends only the order number; on success the screen's closeOrderSuccess runs with no
     * argument.
     */
    public void getCloseOrder(String orderNo) {
        HttpManager.getApiService().getCloseOrder(orderNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mActivity.closeOrderSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
