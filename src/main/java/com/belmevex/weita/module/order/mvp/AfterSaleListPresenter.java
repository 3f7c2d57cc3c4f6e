/*
 * Loads the after-sale list and cancels an after-sale request for the AfterSaleFragment it is
 * built with, then calls back into that fragment with the results. Both requests use the same
 * chain. The API call is composed with the fragment's bindToLife transformer and then with
 * ResultTransformer. A BaseObserver hands success to the fragment, while errors go to the base
 * observer and are logged.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.AfterSaleListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.fragment.AfterSaleFragment;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后列表：查询与取消售后
 */
public class AfterSaleListPresenter implements IBasePresenter {

    private AfterSaleFragment mFragment;

    public AfterSaleListPresenter(AfterSaleFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Every call asks for page 1 with a limit of 2000, whatever isRefresh is, so one response
        // carries the whole list.
        Map<String, Integer> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 2000);
        HttpManager.getApiService().getAfterSaleListBean(map)
                .compose(mFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<AfterSaleListBean>() {
                    @Override
                    protected void onSuccess(AfterSaleListBean o) {
                        mFragment.onReceivedDataSuccess(o);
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

    /*取消售后*/
    public void getCancelAfterSale(String refundNo) {
        HttpManager.getApiService().getCancelAfterSale(refundNo)
                .compose(mFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is not read; only the fact of success is passed on to
                        // the fragment.
                        mFragment.onGetCancelSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(e.getMessage());
                    }
                });
    }
}
