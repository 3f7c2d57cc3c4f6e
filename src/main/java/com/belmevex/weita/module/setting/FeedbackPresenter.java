/*
 * Posts user feedback with an optional mobile number and tells FeedbackActivity when the request
 * succeeds. The response body is ignored, and success alone triggers upLoadSuccess. Errors go only
 * to BaseObserver's default handling, and the activity is not called.
 */
package com.belmevex.weita.module.setting;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.module.base.IBasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter implements IBasePresenter {


    private FeedbackActivity mFeedbackActivity ;

    public FeedbackPresenter(FeedbackActivity feedbackActivity) {
        mFeedbackActivity=feedbackActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getFeedback(String feedbackInfo,String  mobileNum) {
        Map<String, Object> map = new HashMap<>();

        map.put("feedbackInfo",feedbackInfo);
        // mobile is always put in the map; the activity passes an empty string when no number was
        // entered.
        map.put("mobile",mobileNum);
        HttpManager.getApiService().getfeedbackInfo(map)
                .compose(mFeedbackActivity.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mFeedbackActivity.upLoadSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Overriding only to call super leaves the error handling to BaseObserver.
                        super.onError(e);
                    }
                });

   }

}
