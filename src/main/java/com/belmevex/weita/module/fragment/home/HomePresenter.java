/*
 * Fetches the home screen's data and pushes each result into the view. getData starts four
 * independent requests, one per section. Each is bound to the view's lifecycle through bindToLife,
 * unwrapped by ResultTransformer, and on success delivered to the matching load method. Any
 * failure calls showNetError. The requests are not chained, so results may arrive in any order.
 * getMoreData does nothing.
 */
package com.belmevex.weita.module.fragment.home;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.ActivityListResult;
import com.belmevex.weita.model.bean.BannerInfo;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.bean.SeckillResult;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页P层实现
 */
public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View mView;

    public HomePresenter(HomeContract.View view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        getBannerInfo();
        getActivityList();
        getSeckillList();
        getRecommendGoodsList();
    }

    @Override
    public void getMoreData() {

    }

    /**
     * 获取轮播
     */
    @Override
    public void getBannerInfo() {
        HttpManager.getApiService()
                .getBannerList()
                .compose(mView.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<BannerInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        // The base observer's error handling runs before the view is told to stop
                        // its refresh indicators.
                        super.onError(e);
                        mView.showNetError();
                    }

                    @Override
                    protected void onSuccess(BannerInfo data) {
                        LogUtils.e(data);
                        mView.loadBannerData(data);
                    }
                });

    }

    /**
     * 获取活动列表
     */
    @Override
    public void getActivityList() {
        HttpManager.getApiService()
                .getActivityList(10)
                .compose(mView.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ActivityListResult>() {
                    @Override
                    protected void onSuccess(ActivityListResult o) {
                        mView.loadActivityList(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showNetError();
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void getSeckillList() {
        // Asks for page 1 with a limit of 1, with detail included, sorted by begin_date ascending.
        // The seckill block therefore receives at most one entry from that page.
        Map<String, Object> map = new HashMap<>();
        map.put("hasDetail", true);
        map.put("page", "1");
        map.put("limit", "1");
        map.put("sidx", "begin_date");
        map.put("order", "asc");
        HttpManager.getApiService()
                .getSeckillActList(map)
                .compose(mView.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<SeckillResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Each failing request calls showNetError on its own, so a full outage can
                        // trigger it up to four times.
                        mView.showNetError();
                    }

                    @Override
                    protected void onSuccess(SeckillResult obj) {
                        mView.loadSeckillData(obj);
                    }
                });


    }

    /**
     * 加载推荐商品
     */
    @Override
    public void getRecommendGoodsList() {
        // Values are stored as Object, so isRecommend goes out as an Integer while the paging
        // values are Strings. The request asks for page 1 with up to 10 items and an empty qorder.
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        map.put("qsidx", "1");
        map.put("qorder", "");
        map.put("isRecommend", 1);
        HttpManager.getApiService()
                .getRecommendGoodsList(map)
                .compose(mView.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure here stops the refresh indicators but leaves the other
                        // sections' data as it was.
                        mView.showNetError();
                    }

                    @Override
                    protected void onSuccess(GoodsResult data) {
                        mView.loadRecommendGoodsData(data);
                    }
                });

    }
}
