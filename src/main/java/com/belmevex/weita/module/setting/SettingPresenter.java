/*
 * Sends the logout request for SettingActivity and decides when it counts as done. The call is
 * composed with the activity's bindToLife and with ResultTransformer before subscribing. A
 * success, or a failure with status 401, leads to SettingActivity.logoutSuccess.
 */
package com.belmevex.weita.module.setting;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.result.HttpResponseException;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

public class SettingPresenter implements IBasePresenter {
    private SettingActivity mSettingActivity;

    public SettingPresenter(SettingActivity settingActivity) {
        mSettingActivity = settingActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void logout() {
        HttpManager.getApiService().logout()
                .compose(mSettingActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);
                        // A 401 is handled like a success, so the local logout still happens.
                        // Other failures go only to the base handler and leave the user logged in.
                        if (responseException.getStatus() == 401) {
                            mSettingActivity.logoutSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the message first, then hands the error to BaseObserver's own
                        // handling.
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        LogUtils.e(data);
                        mSettingActivity.logoutSuccess();
                    }
                });
    }
}
