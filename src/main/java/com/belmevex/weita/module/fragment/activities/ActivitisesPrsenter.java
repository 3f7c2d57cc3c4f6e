/*
 * Fetches the activity list for ActivitiesFragment. Each getData call requests the list with a
 * fixed argument of 100, ties the request to the fragment's lifecycle, unwraps it through
 * ResultTransformer and hands successes to loadDataSuccess; a failure stops the refresh indicator.
 * The isRefresh flag is never read.
 */
package com.belmevex.weita.module.fragment.activities;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

public class ActivitisesPrsenter implements IBasePresenter{

    private ActivitiesFragment mFragment;

    public ActivitisesPrsenter(ActivitiesFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh) {
        HttpManager.getApiService()
                .getActivityList(100)
                .compose(mFragment.<ActivityListResult>bindToLife())
                .compose(ResultTransformer.<ActivityListResult>transformer())
                .subscribe(new BaseObserver<ActivityListResult>() {
                    @Override
                    protected void onSuccess(ActivityListResult result) {
                        mFragment.loadDataSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base observer's handling, errors are logged and the
                        // fragment's refresh indicator is stopped.
                        LogUtils.e("Throwable"+e.getLocalizedMessage());
                        mFragment.mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Does nothing; the fragment turns load-more off, so this path has no caller there.
     */
    @Override
    public void getMoreData() {

    }
}
