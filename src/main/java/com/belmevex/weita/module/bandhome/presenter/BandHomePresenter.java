/*
 * Backs the band home screen. It pages the band's product list, reads whether the current user
 * follows the supplier, and follows or unfollows it. Each request passes through the activity's
 * bindToLife and ResultTransformer transformers. Each result is handed back to BandHomeActivity
 * through a matching success or failure callback. The presenter keeps no state between requests
 * beyond the activity reference.
 */
package com.belmevex.weita.module.bandhome.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.module.bandhome.BandHomeActivity;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BandHomePresenter implements IBasePresenter {

    private BandHomeActivity bandHomeActivity;

    public BandHomePresenter(BandHomeActivity bandHomeActivity) {
        this.bandHomeActivity = bandHomeActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getBandDetailInfo() {
    }


    /**
     * Builds the product query map. categoryId is added only when non-empty, and categoryLevel,
     * qsidx and qorder only when non-zero. page, limit and supplierId are always sent.
     */
    public void getBandProductList(String categoryId, int categoryLevel, final int page, int limit, Integer qsidx, Integer qorder, String supplierId) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        if (categoryLevel != 0) {
            map.put("categoryLevel", categoryLevel);
        }

        // For example, categoryId empty, level 0, page 2, limit 20, qsidx 1 and qorder 0 sends
        // page, limit, qsidx and supplierId.
        map.put("page", page);
        map.put("limit", limit);
        if (qsidx != 0) {
            map.put("qsidx", qsidx);
        }
        if (qorder != 0) {
            map.put("qorder", qorder);
        }
        map.put("supplierId", supplierId);
        HttpManager.getApiService().getProductListDatas(map)
                .compose(bandHomeActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // page is final so this callback can report which page failed to load.
                        bandHomeActivity.getBandProductListFailed(page);
                    }

                    @Override
                    protected void onSuccess(GoodsResult goodsResult) {
                        LogUtils.e(goodsResult);
                        // The whole GoodsResult is passed to the activity unchanged.
                        bandHomeActivity.getBandProductListSuccess(goodsResult);
                    }
                });
    }

    /**
     * Asks for the supplier's follow state. A failure is only logged, and the activity is not
     * notified.
     */
    public void getBandFollowStatus(String supplierId) {
        HttpManager.getApiService().getFollowState(String.valueOf(1),
                supplierId)
                .compose(bandHomeActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        LogUtils.e(obj);
                        JSONObject jsonObjects = (JSONObject) JSON.toJSON(obj);
                        // The state stays 0 when the response has no status key; otherwise the
                        // integer under status is passed to the activity.
                        int state = 0;
                        if (jsonObjects.containsKey("status")) {
                            state = jsonObjects.getIntValue("status");
                        }
                        bandHomeActivity.setSupplierFollowState(state);
                    }
                });
    }


    public void unFollowSupplier(String supplierId) {
        // Unfollow takes a list under "data" even for one supplier.
        List<String> supplierIdList = new ArrayList<>();
        supplierIdList.add(supplierId);
        Map<String, Object> params = new HashMap<>();
        params.put("data", supplierIdList);
        HttpManager.getApiService().unFollowSupplier(params)
                .compose(bandHomeActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        // The activity receives the error's localized message.
                        bandHomeActivity.unFollowSupplierFailed(e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is ignored; success only triggers the activity
                        // callback.
                        bandHomeActivity.unFollowSupplierSucceed();
                    }
                });

    }

    /**
     * Follow sends the supplier id directly, unlike unfollow, which wraps it in a list.
     */
    public void followSupplier(String supplierId) {
        HttpManager.getApiService().followSupplier(supplierId)
                .compose(bandHomeActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        bandHomeActivity.followSupplierFailed(e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        bandHomeActivity.followSupplierSucceed();
                    }
                });
    }
}
