/*
 * A login presenter that sends the phone and password to the login API. On success it stores the
 * returned LoginInfo and tells the view to load. The list-loading methods of the contract do
 * nothing here.
 */
package com.belmevex.weita.module.login;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.LoginInfo;
import com.belmevex.weita.model.constant.AppConstant;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void login(String phone, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);

        // The request is bound to the view's lifecycle first, so it is dropped if the screen goes
        // away. ResultTransformer is typed to LoginInfo. Errors are left to BaseObserver's default
        // handling.
        HttpManager.getApiService()
                .login(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.<LoginInfo>transformer())
                .subscribe(new BaseObserver<LoginInfo>() {
                    @Override
                    protected void onSuccess(LoginInfo obj) {
                        // The login info is stored before view.loadData runs, so the view can read
                        // the saved state.
                        AppConstant.setAppLoginInfo(obj);
                        view.loadData();
                    }
                });
    }
}
