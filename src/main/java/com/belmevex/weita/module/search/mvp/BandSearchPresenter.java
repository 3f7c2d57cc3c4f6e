/*
 * Fetches one page of band search results for a keyword and hands the outcome back to
 * BandSearchActivity. The request parameters go into a map, and the call is composed with the
 * activity's bindToLife and with ResultTransformer. BaseObserver then routes a result to
 * getSearchBandListSuccess, or an error to getSearchBandListFailed together with the requested
 * page. getData and getMoreData are empty, so paging depends on the page numbers the activity
 * passes in.
 */
package com.belmevex.weita.module.search.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.band.BandSearchListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.search.BandSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class BandSearchPresenter implements IBasePresenter {
    private BandSearchActivity bandSearchActivity;

    public BandSearchPresenter(BandSearchActivity bandSearchActivity) {
        this.bandSearchActivity = bandSearchActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
    /**
     * 识别页面关键字查询图片
     *
     */
    public void getSearchBandList(String keywords,int page,int limit) {
        // The map keys are the request parameter names sent to getSearchBandList.
        Map<String, Object> map = new HashMap<>();
         map.put("keywords",keywords);
        map.put("page",page);
        map. put("limit",limit);

        HttpManager.getApiService()
                .getSearchBandList(map)
                .compose(bandSearchActivity.bindToLife())
                .compose(ResultTransformer.<BandSearchListBean>transformer())
                .subscribe(new BaseObserver<BandSearchListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passing the page back tells the activity which page request failed.
                        bandSearchActivity.getSearchBandListFailed(page);

                    }

                    @Override
                    protected void onSuccess(BandSearchListBean bandSearchListBean) {
                        bandSearchActivity.getSearchBandListSuccess(bandSearchListBean);
                    }
                });


    }
}
