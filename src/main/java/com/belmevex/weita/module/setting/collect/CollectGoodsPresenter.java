/*
 * Loads and deletes the user's collected products for a CollectGoodsFragment. Each request comes
 * from the API service, is tied to the fragment's lifecycle with bindToLife, and is unwrapped by
 * ResultTransformer. The outcome goes back to the fragment as loadSuccess or loadFail for the
 * fetch, and DeleteCollectSuccess for the delete. The getData and getMoreData methods required by
 * IBasePresenter do nothing.
 */
package com.belmevex.weita.module.setting.collect;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.setting.CollectGoodsBean;
import com.belmevex.weita.module.base.IBasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectGoodsPresenter implements IBasePresenter {
    CollectGoodsFragment mCollectGoodsFragment = new CollectGoodsFragment();

    /**
     * The fragment given replaces the instance created in the field initializer.
     */
    public CollectGoodsPresenter(CollectGoodsFragment collectGoodsFragment) {
        mCollectGoodsFragment = collectGoodsFragment;
    }

    /**
     * 收藏的商品数据
     */
    public void getCollectGoodsData() {
        // Lifecycle binding is composed before the result transformer, so the request is tied to
        // the fragment from the start of the chain.
        HttpManager.getApiService().getUserGoodsCollectData()
                .compose(mCollectGoodsFragment.bindToLife())
                .compose(ResultTransformer.<CollectGoodsBean>transformer())
                .subscribe(new BaseObserver<CollectGoodsBean>() {
                    @Override
                    protected void onSuccess(CollectGoodsBean collectListBean) {
                        mCollectGoodsFragment.loadSuccess(collectListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the fragment is told
                        // through loadFail.
                        super.onError(e);
                        mCollectGoodsFragment.loadFail();
                    }
                });
    }


    /**
     * 删除取消收藏商品
     */
    public void deleteGoodsCollect(List<String> productIds){
        Map<String,Object> map = new HashMap<>();
        // The ids are sent as one list under the key data, e.g. ids 12 and 15 become {data: [12,
        // 15]}.
        map.put("data",productIds);
        HttpManager.getApiService().unFollowProduct(map)
                .compose(mCollectGoodsFragment.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        mCollectGoodsFragment.DeleteCollectSuccess();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure only the base handling runs; the fragment gets no callback,
                        // so its list and selection stay as they were.
                        super.onError(e);
                    }
                });


    }


    /**
     * Left empty; fetching goes through getCollectGoodsData instead.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
