/*
 * Sends the installed version code to the version check endpoint and passes the returned
 * AppVersionInfo to AboutUsActivity.loginVersionData. Errors are logged and then handed to
 * BaseObserver's default handling. The activity gets no callback on error, so its progress bar is
 * left as it was.
 */
package com.belmevex.weita.module.setting;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.AppVersionInfo;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutUsPresenter implements IBasePresenter {


    private AboutUsActivity mAboutUsActivity;

    public AboutUsPresenter(AboutUsActivity aboutUsActivity) {
        mAboutUsActivity=aboutUsActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * 检查版本更新
     */
    public void chenckVersion(int versioncode) {
        Map<String, Object> map = new HashMap<>();

        map.put("versionCode", versioncode);
        // type is a fixed value sent with every check.
        map.put("type", 2);

        HttpManager.getApiService()
                .checkAppVersion(map)
                .compose(mAboutUsActivity.bindToLife())
                .compose(ResultTransformer.<AppVersionInfo>transformer())
                .subscribe(new BaseObserver<AppVersionInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // The message is logged before super.onError, so it is recorded whatever
                        // the base handler does.
                        LogUtils.e("Throwable"+e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(AppVersionInfo data) {
                        mAboutUsActivity.loginVersionData(data);
                    }
                });
    }

}
