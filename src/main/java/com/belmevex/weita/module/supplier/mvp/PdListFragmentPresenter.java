/*
 * Builds query maps and sends three API requests for a supplier's product-list screen, handing
 * each result back to the ProductListFragment given to the constructor. Each request is bound to
 * that fragment's lifecycle through bindToLife and passed through ResultTransformer before a
 * BaseObserver dispatches success or error. Only the product-list request reports failure to the
 * fragment, along with the page number; the category and brand lookups only log their errors.
 * getData and getMoreData are empty, so callers must use the specific request methods.
 */
package com.belmevex.weita.module.supplier.mvp;

import android.text.TextUtils;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.GoodsResult;
import com.belmevex.weita.model.bean.supplier.BandCategoryBean;
import com.belmevex.weita.model.bean.supplier.CategoryBandBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.supplier.fragment.ProductListFragment;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class PdListFragmentPresenter implements IBasePresenter {

    private ProductListFragment productListFragment;

    public PdListFragmentPresenter(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    /**
     * Optional filters are left out of the map instead of being sent empty: a null or empty
     * categoryId or brandId is skipped, and so is a qsidx or qorder of 0. Because both Integers
     * are unboxed for that comparison, they must be non-null. page, limit and supplierId are
     * always sent. Example: categoryId "", page 2, limit 20, qsidx 0, qorder 1 and brandId null
     * give {page=2, limit=20, qorder=1, supplierId=...}.
     */
    public void getSupplierProductList(String categoryId, final int page, int limit, Integer qsidx, Integer qorder,
                                       String supplierId, String brandId) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        map.put("page", page);
        map.put("limit", limit);
        if (qsidx != 0) {
            map.put("qsidx", qsidx);
        }
        if (qorder != 0) {
            map.put("qorder", qorder);
        }
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brandId", brandId);
        }
        map.put("supplierId", supplierId);
        HttpManager.getApiService()
                .getProductListDatas(map)
                .compose(productListFragment.<GoodsResult>bindToLife())
                .compose(ResultTransformer.<GoodsResult>transformer())
                .subscribe(new BaseObserver<GoodsResult>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                        // Runs after the base error handling and tells the fragment which page
                        // number failed to load.
                        productListFragment.loadDataFailed(page);
                    }

                    @Override
                    protected void onSuccess(GoodsResult obj) {
                        productListFragment.getDataSuccess(obj);
                    }
                });
    }

    public void getCategoryListByBandId(String supplierId, String brandId) {
        Map<String, Object> map = new HashMap<>();
        map.put("supplierId", supplierId);
        // Without a brandId, only supplierId is sent.
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brandId", brandId);
        }
        HttpManager.getApiService()
                .getCategoryListByBandId(map)
                .compose(productListFragment.<CategoryBandBean>bindToLife())
                .compose(ResultTransformer.<CategoryBandBean>transformer())
                .subscribe(new BaseObserver<CategoryBandBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(CategoryBandBean obj) {
                        productListFragment.getCategoryListSuccess(obj);
                    }
                });
    }

    public void getBandListByCategoryId(String supplierId, String categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("supplierId", supplierId);
        // Without a categoryId, only supplierId is sent.
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        HttpManager.getApiService()
                .getBandListByCategoryId(map)
                .compose(productListFragment.<BandCategoryBean>bindToLife())
                .compose(ResultTransformer.<BandCategoryBean>transformer())
                .subscribe(new BaseObserver<BandCategoryBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(BandCategoryBean obj) {
                        productListFragment.geBandListSuccess(obj);
                    }
                });
    }
}
