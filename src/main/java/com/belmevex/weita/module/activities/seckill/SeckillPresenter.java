/*
 * Turns the view's requests into calls on HttpManager's API service. Each call builds a parameter
 * map and passes through the view's bindToLife transformer and ResultTransformer before a
 * BaseObserver hands the result to the view. Successes go to view.loadData. Failures are logged,
 * passed to the base observer's onError, and then reported to the view, through showNetError for
 * the activity list and loadFail for the product list.
 */
package com.belmevex.weita.module.activities.seckill;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.SecKillSkuResult;
import com.belmevex.weita.model.bean.SeckillResult;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SeckillPresenter implements SeckillContract.Presenter {
    /**
     * Receives every result; set once in the constructor.
     */
    private SeckillContract.View view;

    public SeckillPresenter(SeckillContract.View view) {
        this.view = view;
    }

    @Override
    public void getSeckill() {
        // Fixed query: first page of 3 activities without detail, ordered by begin_date ascending;
        // page and limit go as strings here but as ints in getSeckillSpuList.
        Map<String, Object> map = new HashMap<>();
        map.put("hasDetail", false);
        map.put("page", "1");
        map.put("limit", "3");
        map.put("sidx", "begin_date");
        map.put("order", "asc");
        HttpManager.getApiService()
                .getSeckillActList(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<SeckillResult>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        view.showNetError();
                    }

                    @Override
                    protected void onSuccess(SeckillResult obj) {
                        LogUtils.e(obj);
                        view.loadData(obj);
                    }
                });
    }

    @Override
    public void getSeckillSkuList(String seckillActId, int page, int limit, String sidx, String order) {

    }

    @Override
    public void getSeckillSpuList(String seckillActId, int page, int limit, String sidx, String order) {
        // All five arguments pass through unchanged, so the fragment's page counter and its 20-row
        // limit decide what comes back.
        Map<String, Object> map = new HashMap<>();
        map.put("seckillActId", seckillActId);
        map.put("page", page);
        map.put("limit", limit);
        map.put("sidx", sidx);
        map.put("order", order);
        HttpManager.getApiService().getSeckillActSpuList(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<SecKillSkuResult>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // loadFail lets the fragment undo its page increment.
                        view.loadFail();
                    }

                    @Override
                    protected void onSuccess(SecKillSkuResult obj) {
                        LogUtils.e(obj);
                        view.loadData(obj);
                    }
                });
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
