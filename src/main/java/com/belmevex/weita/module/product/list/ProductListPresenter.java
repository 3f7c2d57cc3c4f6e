/*
 * Turns product-list queries into request parameter maps, sends them through the shared API
 * service and hands the outcome back to the view given at construction. Each query method builds a
 * fresh map and picks an endpoint. It then passes the stream through the view's bindToLife
 * transformer and ResultTransformer, and subscribes with a BaseObserver. That observer calls
 * loadData on success, or loadErrorData with the requested page on failure. Calls are independent
 * of each other, and the only state kept is the view reference.
 */
package com.belmevex.weita.module.product.list;

import android.text.TextUtils;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.GoodsResult;

import java.util.HashMap;
import java.util.Map;

public class ProductListPresenter implements ProductListContract.Presenter {

    /**
     * Set once in the constructor and never cleared here; every request callback reports to this
     * view.
     */
    private ProductListContract.View view;

    public ProductListPresenter(ProductListContract.View view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * sIndex and sort are boxed, so callers may pass null. HashMap stores null values as-is, and
     * what the request does with them depends on the API service.
     */
    @Override
    public void getProductList(String categoryId, int categoryLevel, final int page, int size, Integer sIndex, Integer sort) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId",categoryId);
        map.put("categoryLevel",categoryLevel);
        // page is final because the anonymous observer captures it, so loadErrorData receives the
        // page that was requested; for example, a failed page 3 reports 3.
        map.put("page", page);
        // The size argument travels under the key limit.
        map.put("limit", size);
        map.put("qsidx", sIndex);
        map.put("qorder", sort);

        HttpManager.getApiService()
                .getProductListDatas(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base handler, so the view is told which page failed.
                        view.loadErrorData(page);
                    }

                    @Override
                    protected void onSuccess(GoodsResult obj) {
                        view.loadData(obj);
                    }
                });
    }

    @Override
    public void getProductBannerList(int bannerId, final int page, int size, Integer sIndex, Integer sort) {
        Map<String, Object> map = new HashMap<>();
        map.put("bannerId",bannerId);
        map.put("page", page);
        map.put("limit", size);
        map.put("qsidx", sIndex);
        map.put("qorder", sort);
        HttpManager.getApiService()
                .getProductBannerList(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.loadErrorData(page);
                    }

                    @Override
                    protected void onSuccess(GoodsResult obj) {
                        view.loadData(obj);
                    }
                });
    }

    @Override
    public void getRecommendGoodsList( final int page, int size, Integer sIndex, Integer sort) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", size);
        map.put("qsidx", sIndex);
        map.put("qorder", sort);
        HttpManager.getApiService()
                .getRecommendGoodsList(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.loadErrorData(page);
                    }

                    @Override
                    protected void onSuccess(GoodsResult obj) {
                        view.loadData(obj);
                    }
                });
    }

    /**
     * Uses the same getProductListDatas endpoint as getProductList but sends no category keys,
     * adding keywords and optional filters instead.
     */
    @Override
    public void getSearchKeyProductList(String searchKey, final int page, int size, Integer sIndex, Integer sort,String supplierId,String subBandId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", size);
        map.put("qsidx", sIndex);
        map.put("qorder", sort);
        // keywords is put unconditionally, even when searchKey is null or empty.
        map.put("keywords", searchKey);
        // TextUtils.isEmpty is true for both null and "", so either value omits the key. For
        // example, supplierId "12" adds supplierId=12, while "" adds nothing.
        if(!TextUtils.isEmpty(supplierId)){
            map.put("supplierId", supplierId);
        }
        if(!TextUtils.isEmpty(subBandId)){
            // subBandId is sent under the key brandId.
            map.put("brandId", subBandId);
        }
        HttpManager.getApiService()
                .getProductListDatas(map)
                .compose(view.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.loadErrorData(page);
                    }

                    @Override
                    protected void onSuccess(GoodsResult obj) {
                        view.loadData(obj);
                    }
                });
    }
}
