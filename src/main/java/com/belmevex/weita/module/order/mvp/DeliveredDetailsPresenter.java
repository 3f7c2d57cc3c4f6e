/*
 * Loads one order's details for the delivered-order details screen and requests a full refund for
 * it. Both calls go through the API service with the screen's bindToLife() and
 * ResultTransformer.transformer() applied, and report success and failure back to
 * DeliveredDetailsActivity, which is the only state held. getData and getMoreData are empty, so
 * the screen has to call the named methods itself.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.DeliveredDetailsActivity;

public class DeliveredDetailsPresenter implements IBasePresenter {
    private DeliveredDetailsActivity mActivity;

    public DeliveredDetailsPresenter(DeliveredDetailsActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    public void getDeliveredOrderListDatas(String orderNo) {
        HttpManager.getApiService().getOrderDetailsList(orderNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<OrderDetailsBean>() {
                    @Override
                    protected void onSuccess(OrderDetailsBean o) {
                        mActivity.onGetDataSuccess(o);
                    }

                    // The error message is passed to getOrderFailed after BaseObserver's handling
                    // runs; it is not logged here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.getOrderFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    /**
     * Sends only the order number; the response body is ignored and the screen gets
     * getEntirRefundSuccess or getEntirRefundFailed.
     */
    public void getEntireRefund(String orderno) {
        HttpManager.getApiService().getEntireRefund(orderno)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mActivity.getEntirRefundSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.getEntirRefundFailed();
                    }
                });

    }


}
