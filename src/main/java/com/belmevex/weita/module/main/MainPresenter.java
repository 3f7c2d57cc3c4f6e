/*
 * Runs the main screen's two network requests: a login with the mobile and password kept in Hawk,
 * and an app version check. Both requests are tied to the view's lifecycle with bindToLife,
 * unwrapped by ResultTransformer, and handled by a BaseObserver. A successful login stores the
 * result in AppConstant and signs into the IM kit, and a failed one calls view.loginFail. A failed
 * version check is only logged.
 */
package com.belmevex.weita.module.main;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.AppVersionInfo;
import com.belmevex.weita.model.bean.LoginInfo;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.utils.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View view;

    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    @Override
    public void login() {
        // Values are read straight from Hawk; if a key is absent, Hawk.get yields null and the
        // request carries a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", Hawk.get(AppConstant.Mobile));
        map.put("password", Hawk.get(AppConstant.PassWord));

        HttpManager.getApiService()
                .login(map)
                .compose(view.bindToLife())

                .compose(ResultTransformer.<LoginInfo>transformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        // BaseObserver's shared error handling runs first, then the view clears
                        // the login state and opens LoginActivity.
                        super.onError(e);
                        view.loginFail();
                    }

                    @Override
                    protected void onSuccess(LoginInfo obj) {
                        // Stores the login info in AppConstant, then signs into IM.
                        AppConstant.setAppLoginInfo(obj);
                        AliYWIMHelper.getInstance().loginIMKit();
                    }
                });
    }

    @Override
    public void checkAppVersion(int version) {

        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", version);
        map.put("type", 2);


        HttpManager.getApiService()
                .checkAppVersion(map)
                .compose(view.bindToLife())

                .compose(ResultTransformer.<AppVersionInfo>transformer())
                .subscribe(new BaseObserver<AppVersionInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);

                    }

                    @Override
                    protected void onSuccess(AppVersionInfo data) {
                        // The view ignores a null result, so an empty response triggers no update.
                        view.loginVersionData(data);
                    }
                });
    }
}
