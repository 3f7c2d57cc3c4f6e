/*
 * Fetches shop info and performs logout for a MineContract.View through HttpManager's API service,
 * applying the view's bindToLife transformer and then ResultTransformer before subscribing with a
 * BaseObserver. Results go back through the view: loadData for shop info, logoutSuccess for
 * logout. It holds only the view passed to its constructor and keeps no other state.
 */
package com.belmevex.weita.module.fragment.me;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.result.HttpResponseException;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.ShopInfo;
import com.belmevex.weita.utils.LogUtils;

public class MinePresenter implements MineContract.Presenter {
    private MineContract.View mView;

    public MinePresenter(MineContract.View view) {
        this.mView = view;
    }


    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getShopInfo() {
        // Errors are logged and then passed on to BaseObserver's own onError handling; on success
        // the ShopInfo goes straight to mView.loadData.
        HttpManager.getApiService().getShopInfo()
                .compose(mView.bindToLife())
                .compose(ResultTransformer.<ShopInfo>transformer())
                .subscribe(new BaseObserver<ShopInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(ShopInfo data) {
                        LogUtils.e(data);
                        mView.loadData(data);
                    }
                });
    }

    @Override
    public void logout() {
        HttpManager.getApiService().logout()
                .compose(mView.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);
                        // A failed response with status 401 is treated like success, so
                        // logoutSuccess runs; any other failure gets only BaseObserver's default
                        // handling.
                        if (responseException.getStatus() == 401) {
                            mView.logoutSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);

                    }

                    @Override
                    protected void onSuccess(Object data) {
                        LogUtils.e(data);
                        mView.logoutSuccess();
                    }
                });
    }
}
