/*
 * Loads the register options and the address list for the details screen and submits the finished
 * registration. Each call gets an Observable from HttpManager's API service and composes
 * bindToLife and ResultTransformer. It then hands the typed data to a view callback: loadData,
 * getAddressSuccess or loadDataSuccess. The class keeps both the view interface and the concrete
 * activity, and register uses the activity for bindToLife and as the ProgressObserver's activity.
 */
package com.belmevex.weita.module.login;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.http.rxjava.observer.ProgressObserver;
import com.belmevex.weita.model.bean.ShopParams;
import com.belmevex.weita.model.bean.address.Address;
import com.belmevex.weita.utils.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public class RegisterDetailPresenter implements RegisterContract.RegisterDetailPresenter {
    private RegisterContract.RegisterDetailView mView;
    /**
     * Kept alongside mView because register passes the activity itself to ProgressObserver,
     * together with the progress text.
     */
    private RegisterDetailsActivity mActivity;

    public RegisterDetailPresenter(RegisterContract.RegisterDetailView view, RegisterDetailsActivity activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    @Override
    public void getData(boolean isRefresh) {
        // A refresh reloads only the register info; addresses are fetched separately through
        // getAddress.
        getRegisterInfo();
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getAddress() {
        HttpManager.getApiService().getAddress()
                .compose(mView.bindToLife())
                .compose(ResultTransformer.<List<Address>>transformer())
                .subscribe(new BaseObserver<List<Address>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the default BaseObserver handling, only the message is logged; the
                        // view gets no callback on failure.
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(List<Address> data) {
                        LogUtils.i("address's size =  " + data.size());
                        mView.getAddressSuccess(data);

                    }
                });
    }

    @Override
    public void getRegisterInfo() {
        HttpManager.getApiService().getRegisterInfo()
                .compose(mView.bindToLife())
                .compose(ResultTransformer.<ShopParams>transformer())
                .subscribe(new BaseObserver<ShopParams>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(ShopParams object) {
                        mView.loadData(object);
                        LogUtils.e(object);
                    }
                });
    }

    @Override
    public void register(@Body RequestBody body) {
        HttpManager.getApiService().register(body)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new ProgressObserver<Object>(mActivity, "资料上传处理中...") {

                    @Override
                    protected void onSuccess(Object o) {
                        mView.loadDataSuccess();
                    }
                });
    }
}
