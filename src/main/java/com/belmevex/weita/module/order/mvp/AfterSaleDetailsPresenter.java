/*
 * Loads one after-sale record and cancels it for the AfterSaleDetails screen, sending a refund
 * number to the API service and passing results back to that screen. Each call applies the
 * screen's bindToLife() transformer, then ResultTransformer.transformer(), and subscribes a
 * BaseObserver whose onSuccess forwards to the screen. The screen given to the constructor is the
 * only state, and both calls share it. getData and getMoreData do nothing, so loading happens only
 * through the two named methods.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.AfterSaleDetailsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.AfterSaleDetails;
import com.belmevex.weita.utils.LogUtils;

public class AfterSaleDetailsPresenter implements IBasePresenter {
    private AfterSaleDetails mActivity;

    public AfterSaleDetailsPresenter(AfterSaleDetails mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Fetches the details for refundNo and gives the screen only the nested getAfterSaleInfoVO()
     * value, not the whole bean.
     */
    public void getAfterSaleDetailsData(String refundNo){
        HttpManager.getApiService().getAfterSaleDetailsBean(refundNo)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<AfterSaleDetailsBean>() {
                    @Override
                    protected void onSuccess(AfterSaleDetailsBean o) {
                        mActivity.onGetDataSuccess(o.getAfterSaleInfoVO());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own error handling is kept;
                        // the screen gets no failure callback here, only a log line.
                        super.onError(e);
                        LogUtils.e(e.getMessage());
                    }
                });
    }

    public void getCancelAfterSale(String refundNo){
        HttpManager.getApiService().getCancelAfterSale(refundNo)
                            .compose(mActivity.bindToLife())
                            .compose(ResultTransformer.transformer())
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                protected void onSuccess(Object o) {
                                    mActivity.onGetCancelSuccess();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtils.e(e.getMessage());
                                }
                            });
    }
}
