/*
 * Runs the two network calls of the first registration step. Each call sends a HashMap body to the
 * API service, composes the view's bindToLife and ResultTransformer, and reacts in a BaseObserver.
 * sendRegisterCode only toasts that the code was sent. verifyRegisterCode passes the returned
 * ShopDetails to mView.loadData, which opens the details screen.
 */
package com.belmevex.weita.module.login;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter implements RegisterContract.Presenter {
   private RegisterContract.View mView;

    public RegisterPresenter(RegisterContract.View view) {
        this.mView=view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void sendRegisterCode(String mobile) {
        // The body has the single key "mobile"; RegisterActivity checks the number's format before
        // calling.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);

        HttpManager.getApiService().sendRegisterCode(map)
                .compose(mView.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(Object stringList) {
                        LogUtils.e(stringList);
                        ToastUtils.show("验证码已下发！");
                    }
                });

    }

    @Override
    public void verifyRegisterCode(String mobile, String code) {
        // Sends both "mobile" and "code"; on failure only BaseObserver's default handling runs, so
        // the user stays on the first step.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        HttpManager.getApiService().verifyRegisterCode(map)
                .compose(mView.bindToLife())
                .compose(ResultTransformer.<ShopDetails>transformer())
                .subscribe(new BaseObserver<ShopDetails>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(ShopDetails data) {
                        mView.loadData(data);
                    }
                });

    }
}
