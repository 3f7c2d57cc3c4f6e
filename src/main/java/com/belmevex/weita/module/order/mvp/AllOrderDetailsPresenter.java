/*
 * Backs the order details screen: it loads an order by number and runs the order actions the
 * screen offers (delete, close, confirm and full refund), each as one request to the API service.
 * Every request applies the screen's bindToLife() transformer, then
 * ResultTransformer.transformer(), and on success calls a matching method on
 * AllOrderDetailsActivity. The presenter keeps no data of its own; the screen passed to the
 * constructor is the only state. Failure handling differs by action: only the refund has a failure
 * callback to the screen, and the others end in BaseObserver's handling and at most a log line.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.AllOrderDetailsActivity;
import com.belmevex.weita.utils.LogUtils;

public class AllOrderDetailsPresenter implements IBasePresenter {
    private AllOrderDetailsActivity mActivity;

    public AllOrderDetailsPresenter(AllOrderDetailsActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    /**
     * Loads the full OrderDetailsBean for orderNo and passes it unchanged to the screen.
     */
    public void getAllDetailsList(String orderNo) {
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

    /**
     * Deletes the order; the screen hears about it only on success, through deleteDatasSuccess
     * with no argument.
     */
    public void getAllorerDeleteDatas(String orderNo) {
        HttpManager.getApiService().getDeleteList(orderNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mActivity.deleteDatasSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }
                });
    }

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

    /**
     * Like getCloseOrder, this sends only the order number, and on failure runs just
     * super.onError, so the screen gets no call.
     */
    public void getConfirmOrder(String orderNo) {
        HttpManager.getApiService().getConfirmOrder(orderNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                       mActivity.ConfirmOrder();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getEntireRefund(String orderNo){
        HttpManager.getApiService().getEntireRefund(orderNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mActivity.entireRefundSucceed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before entireRefundFailed so the base handling
                        // happens before the screen reacts.
                        super.onError(e);
                        mActivity.entireRefundFailed();
                    }
                });
    }


    @Override
    public void getMoreData() {

    }
}
