/*
 * Loads band preference data in one request. It hands the parsed BandPreferenceBean to
 * BandPreferenceActivity, or tells the activity the load failed. The request passes through the
 * activity's bindToLife and ResultTransformer transformers before the observer sees it.
 */
package com.belmevex.weita.module.bandhome.presenter;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.band.BandPreferenceBean;
import com.belmevex.weita.module.bandhome.BandPreferenceActivity;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

public class BandPreferencePresenter implements IBasePresenter {
    private BandPreferenceActivity bandPreferenceActivity;

    public BandPreferencePresenter(BandPreferenceActivity bandPreferenceActivity) {
        this.bandPreferenceActivity = bandPreferenceActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getBandPreferenceData() {
        HttpManager.getApiService().getBandPreferenceData()
                .compose(bandPreferenceActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<BandPreferenceBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before logging and before the failure
                        // callback, which takes no argument.
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        bandPreferenceActivity.getBandPreferenceDataFailed();
                    }

                    @Override
                    protected void onSuccess(BandPreferenceBean bandPreferenceBean) {
                        // The bean is forwarded as received, with no checks or reshaping here.
                        bandPreferenceActivity.getBandPreferenceDataSuccess(bandPreferenceBean);
                    }
                });
    }
}
