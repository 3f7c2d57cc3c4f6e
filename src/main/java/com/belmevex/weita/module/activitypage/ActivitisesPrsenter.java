/*
 * Loads the activity list for ActivitiesActivity and reports back to it. Success goes to
 * loadDataSuccess; failure is logged and the refresh spinner is stopped directly on the activity's
 * layout field.
 */
package com.belmevex.weita.module.activitypage;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

public class ActivitisesPrsenter implements IBasePresenter {
    private ActivitiesActivity activitiesActivity;

    public ActivitisesPrsenter(ActivitiesActivity activitiesActivity) {
        this.activitiesActivity = activitiesActivity;
    }

    @Override
    public void getData(boolean isRefresh) {


        // The request is passed the fixed argument 100 and first goes through the activity's
        // bindToLife transformer, then ResultTransformer. BaseObserver then delivers the unwrapped
        // ActivityListResult to onSuccess.
        HttpManager.getApiService()
                .getActivityList(100)
                .compose(activitiesActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ActivityListResult>() {
                    @Override
                    protected void onSuccess(ActivityListResult activityListResult) {
                        activitiesActivity.loadDataSuccess(activityListResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps BaseObserver's own error handling. Afterwards,
                        // finishRefresh stops the spinner so a failed pull-to-refresh does not
                        // keep spinning.
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        activitiesActivity.actSmartRefreshLayout.finishRefresh();
                    }
                });


    }

    /**
     * Left empty; the screen disables load-more, so nothing calls for further pages.
     */
    @Override
    public void getMoreData() {

    }
}
