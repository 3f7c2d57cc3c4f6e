/*
 * Sends password-change and logout requests and reports the outcome to ModifyPasswordActivity.
 * modifyPsw posts the old and new passwords and calls getDataSuccess on success. On error, it
 * shows the exception message itself and calls getDataError without passing through BaseObserver's
 * default onError. logout treats both a normal success and a failed response with status 401 as a
 * completed logout.
 */
package com.belmevex.weita.module.setting;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.result.HttpResponseException;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter implements IBasePresenter {


    private ModifyPasswordActivity mModifyPasswordActivity;

    public ModifyPasswordPresenter(ModifyPasswordActivity modifyPasswordActivity) {
        mModifyPasswordActivity = modifyPasswordActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * 个人信息修改密码
     */
    public void modifyPsw(String oldPwd, String newPwd) {
        // The keys oldPwd and newPwd are the request parameter names. The activity has already
        // checked that both values are non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);

        HttpManager.getApiService().modifyPassword(map)
                .compose(mModifyPasswordActivity.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {

                        mModifyPasswordActivity.getDataSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so this toast takes the place of the base
                        // observer's error handling.
                        ToastUtils.show(e.getMessage());
                        mModifyPasswordActivity.getDataError();

                    }
                });
    }


    /**
     * 退出登录点提交
     */
    public void logout() {
        HttpManager.getApiService()
                .logout()
                .compose(mModifyPasswordActivity.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);
                        if (responseException.getStatus() == 401) {
                            mModifyPasswordActivity.logoutSuccess();
                        }

                    }

                    @Override
                    protected void onSuccess(Object data) {
                        // The response data is only logged before the activity is told.
                        LogUtils.e(data);

                        mModifyPasswordActivity.logoutSuccess();
                    }


                });


    }
}
