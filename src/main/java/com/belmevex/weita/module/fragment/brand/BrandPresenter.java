package com.belmevex.weita.module.fragment.brand;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.band.BrandCommendListBean;
import com.belmevex.weita.model.bean.band.BrandTopListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desciption:品牌库的分类
 */
public class BrandPresenter implements IBasePresenter {

    private BrandFragment brandFragment;

    public BrandPresenter(BrandFragment brandFragment) {
        this.brandFragment =brandFragment;

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    /***
     * 品牌主题查询列表
     */
    public void getBrandTopList() {

        HttpManager.getApiService()
                .getBrandTopList()
                .compose(brandFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<BrandTopListBean>() {
                    @Override
                    protected void onSuccess(BrandTopListBean brandTopListBean) {
                        brandFragment.getTopListSuccess(brandTopListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable"+e.getLocalizedMessage());
                        brandFragment.getTopListFailed();
                    }
                });

    }

    /**
     * 品牌主题推荐
     */
    public void getBrandCommendList(int page ,int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        HttpManager.getApiService()
                .getBrandreCommendList(map)
                .compose(brandFragment.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<BrandCommendListBean>() {
                    @Override
                    protected void onSuccess(BrandCommendListBean brandCommendListBean) {
                        brandFragment.getCommendListSuccess(brandCommendListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable"+e.getLocalizedMessage());
                        brandFragment.getCommendListFailed(page);
                    }
                });
    }


}
