/*
 * Fetches express details for an order and hands them to OrderExpressDetailsActivity.
 * getExpressDetails is the only method with a body: it applies the screen's bindToLife() and
 * ResultTransformer.transformer(), then calls loadDataSuccess with the bean or, after logging,
 * loadDataFail. The constructor overwrites the field with its argument, so results go to the
 * screen that was passed in.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.ExpressDetailsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.OrderExpressDetailsActivity;
import com.belmevex.weita.utils.LogUtils;

public class OrderExpressDetailsPresenter implements IBasePresenter {
    OrderExpressDetailsActivity mExpressDetails = new OrderExpressDetailsActivity();

    public OrderExpressDetailsPresenter(OrderExpressDetailsActivity expressDetailsActivity) {
        this.mExpressDetails = expressDetailsActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * order_id is passed to getExpressDetails as given, with no check for null.
     */
    public void getExpressDetails(String order_id) {
        HttpManager.getApiService().getExpressDetails(order_id)
                .compose(mExpressDetails.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ExpressDetailsBean>() {
                    @Override
                    protected void onSuccess(ExpressDetailsBean o) {
                        mExpressDetails.loadDataSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(e.getMessage());
                        mExpressDetails.loadDataFail();
                    }
                });

    }
}
