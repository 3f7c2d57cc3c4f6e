/*
 * Fetches and deletes collected shops for a CollectShopFragment. Both requests are bound to the
 * fragment's lifecycle, unwrapped by ResultTransformer, and reported back: loadSuccess or
 * loadError for the fetch, DeleteCollectSuccess for the delete. getData and getMoreData are left
 * empty.
 */
package com.belmevex.weita.module.setting.collect;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.setting.CollectShopBean;
import com.belmevex.weita.module.base.IBasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectShopPresenter implements IBasePresenter {
    CollectShopFragment mShopFragment = new CollectShopFragment();

    public CollectShopPresenter(CollectShopFragment shopFragment) {
        // Replaces the fragment made by the field initializer with the one that owns this
        // presenter.
        mShopFragment = shopFragment;
    }

    /**
     * Left empty; the fragment fetches through getCollectShopData instead.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    /**
     * 获取收藏的店铺数据
     */
    public void getCollectShopData() {
        HttpManager.getApiService().getUserShopCollectData()
                .compose(mShopFragment.bindToLife())
                .compose(ResultTransformer.<CollectShopBean>transformer())
                .subscribe(new BaseObserver<CollectShopBean>() {
                    @Override
                    protected void onSuccess(CollectShopBean collectShopBean) {
                        mShopFragment.loadSuccess(collectShopBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first, then the fragment switches to its failure
                        // layout.
                        mShopFragment.loadError();
                    }
                });
    }

    /**
     * 删除收藏
     */
    public void deleteShopCollect(List<String> supplierIds) {
        Map<String, Object> map = new HashMap<>();
        // The supplier ids go in one list under the key data, e.g. two selected shops give {data:
        // [id1, id2]}.
        map.put("data", supplierIds);
        HttpManager.getApiService().unFollowSupplier(map)
                .compose(mShopFragment.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mShopFragment.DeleteCollectSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed delete gets only the base handling; the fragment is not called
                        // back, so its list and selection are unchanged.
                        super.onError(e);
                    }
                });


    }

    @Override
    public void getMoreData() {

    }
}
