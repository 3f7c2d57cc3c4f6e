/*
 * Fetches one activity area's details from the API service. The request is tied to the view's
 * lifecycle through bindToLife and unwrapped by ResultTransformer. A successful result is handed
 * to view.loadData.
 */
package com.belmevex.weita.module.activities.activity;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.ActivityProductListResult;
import com.belmevex.weita.utils.LogUtils;

public class ActAreaPresenter implements ActAreaContract.Presenter {

    private ActAreaContract.View view;

    public ActAreaPresenter(ActAreaContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getActivityListDetails(long id) {
        // bindToLife is composed before ResultTransformer, so the lifecycle binding wraps the raw
        // response stream.
        HttpManager.getApiService()
                .getActivityListDetails(id)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ActivityProductListResult>() {
                    @Override
                    protected void onSuccess(ActivityProductListResult data) {
                        view.loadData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view gets no call, so the screen keeps
                        // whatever it last showed.
                        LogUtils.e(e.getMessage());
                    }
                });

    }
}
