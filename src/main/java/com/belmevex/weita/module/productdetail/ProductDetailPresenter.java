/*
 * Drives the product detail screen by sending its network requests and reporting each result back
 * to the ProductDetailActivity given at construction. Each request method builds a parameter or a
 * small request body and calls the matching endpoint from HttpManager's API service. The response
 * then passes through the activity's bindToLife transformer and then ResultTransformer before a
 * BaseObserver subscribes. On success or failure the observer calls the matching callback on the
 * activity. The activity is the only shared state, and the request methods do not depend on one
 * another, so they can be called in any order.
 */
package com.belmevex.weita.module.productdetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.product.ProductDetailBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailPresenter implements IBasePresenter {
    /**
     * The screen that owns this presenter. Every request takes its bindToLife transformer from it,
     * and the callbacks report results to it, most of them after a null check.
     */
    private ProductDetailActivity productDetailActivity;

    public ProductDetailPresenter(ProductDetailActivity productDetailActivity) {
        this.productDetailActivity = productDetailActivity;
    }

    @Override
    public void getData(boolean isPull) {

    }

    /**
     * Fetches one product's detail by spuId. For example, ("12", null) sends {id=12}, while ("12",
     * "7") sends {id=12, seckillId=7}.
     */
    public void getProductDetailById(String spuId ,String seckillId){
        Map<String, Object> map = new HashMap<>();
        map.put("id", spuId);
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so in either case
        // the request carries no seckillId key.
        if (!TextUtils.isEmpty(seckillId)){
            map.put("seckillId", seckillId);
        }

        // The bindToLife transformer is composed first and ResultTransformer second, and only the
        // output of ResultTransformer, typed as ProductDetailBean, reaches onSuccess.
        HttpManager.getApiService().getProductDetail(map).compose(productDetailActivity.<ProductDetailBean>bindToLife())
                .compose(ResultTransformer.<ProductDetailBean>transformer())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    protected void onSuccess(ProductDetailBean productDetailBean) {
                        if (productDetailActivity != null) {
                            productDetailActivity.showSuccessView(productDetailBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, and then the screen
                        // switches to its failure layout, so a failed load replaces the content
                        // instead of showing a message.
                        super.onError(e);
                        if (productDetailActivity != null) {
                            productDetailActivity.showFailLayout();
                        }
                    }
                });
    }


    @Override
    public void getMoreData() {

    }

    /**
     * Sends every cart entry in a single request, with the list wrapped under one key, for example
     * {shopCarts=[{...}, {...}]}. Each map in the list is sent exactly as the caller built it.
     */
    public void addGoodToCart(List<Map<String, Object>> shopCarts) {
        Map<String, List<Map<String, Object>>> map = new HashMap<>();
        map.put("shopCarts", shopCarts);
        HttpManager.getApiService().addToGoodCart(map).compose(productDetailActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        if (productDetailActivity != null) {
                            productDetailActivity.addToCartSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getLocalizedMessage can be null for an exception that has no message,
                        // which makes this log line read "Throwablenull" and passes null on to the
                        // activity.
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        if (productDetailActivity != null) {
                            productDetailActivity.addToCartFailed(e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Follow takes the spuId directly as a call argument, while unFollowProduct wraps the id in a
     * list inside the request body.
     */
    public void followProduct(String spuId) {
        HttpManager.getApiService().followProduct(spuId).compose(productDetailActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        if (productDetailActivity != null) {
                            productDetailActivity.followProductSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        if (productDetailActivity != null) {
                            productDetailActivity.followProductFailed(e.getLocalizedMessage());
                        }
                    }
                });
    }

    public void unFollowProduct(String spuId) {
        // Builds a one-element list, so spuId "12" is sent as {data=["12"]}.
        List<String> list = new ArrayList<>();
        list.add(spuId);
        Map<String, Object> map = new HashMap<>();
        map.put("data", list);
        HttpManager.getApiService().unFollowProduct(map).compose(productDetailActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        if (productDetailActivity != null) {
                            productDetailActivity.unFollowProductSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        if (productDetailActivity != null) {
                            productDetailActivity.unFollowProductFailed(e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Uses the same {data=[id]} body shape as unFollowProduct, here holding the supplier sequence,
     * for example {data=["S1"]}.
     */
    public void unFollowSupplier(String supplierSeq) {
        List<String> list = new ArrayList<>();
        list.add(supplierSeq);
        Map<String, Object> map = new HashMap<>();
        map.put("data", list);

        HttpManager.getApiService().unFollowSupplier(map).compose(productDetailActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (productDetailActivity != null) {
                            productDetailActivity.unFollowSupplierSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        if (productDetailActivity != null) {
                            productDetailActivity.unFollowSupplierFailed(e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * As with followProduct, the id is passed straight through as the call argument and is not
     * placed in a body.
     */
    public void followSupplier(String supplierSeq) {
        HttpManager.getApiService().followSupplier(supplierSeq).compose(productDetailActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        if (productDetailActivity != null) {
                            productDetailActivity.followSupplierSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        if (productDetailActivity != null) {
                            productDetailActivity.followSupplierFailed(e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * The type selects both the code sent to the endpoint and the setter that receives the result.
     * "1" sends 1 and ends in setSupplierFollowState, "0" sends 0 and ends in
     * setProductFollowState, and any other value, including null, sends no request. The second
     * argument goes out unchanged in both branches.
     */
    public void getFollowState(String type, String spuId) {
        if (TextUtils.equals(type, "1")) {
            HttpManager.getApiService().getFollowState(String.valueOf(1), spuId)
                    .compose(productDetailActivity.<Object>bindToLife())
                    .compose(ResultTransformer.<Object>transformer())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object obj) {
                            // The response object is converted through fastjson into a JSONObject.
                            // status stays 0 when the key is absent, so {} yields 0 and
                            // {"status":1} yields 1.
                            JSONObject jsonObject = (JSONObject) JSON.toJSON(obj);
                            int status = 0;
                            if (jsonObject.containsKey("status")) {
                                status = jsonObject.getIntValue("status");
                            }

                            if (productDetailActivity != null) {
                                productDetailActivity.setSupplierFollowState(status);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failure is only logged here, and the supplier follow state shown
                            // on the screen stays as it was.
                            LogUtils.e("Throwable" + e.getLocalizedMessage());
                        }
                    });
        } else if (TextUtils.equals(type, "0")) {
            HttpManager.getApiService().getFollowState(String.valueOf(0), spuId)
                    .compose(productDetailActivity.<Object>bindToLife())
                    .compose(ResultTransformer.<Object>transformer())
                    .subscribe(new BaseObserver<Object>() {

                        @Override
                        protected void onSuccess(Object obj) {

                            // Same status extraction as the supplier branch, with the same default
                            // of 0 when the key is missing.
                            JSONObject jsonObject = (JSONObject) JSON.toJSON(obj);
                            int status = 0;
                            if (jsonObject.containsKey("status")) {
                                status = jsonObject.getIntValue("status");
                            }

                            if (productDetailActivity != null) {
                                productDetailActivity.setProductFollowState(status);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // As in the supplier branch, a failure only logs and leaves the
                            // product follow state unchanged.
                            LogUtils.e("Throwable" + e.getLocalizedMessage());
                        }
                    });

        }


    }

    /**
     * Requests a share page address with {productId=...} as the query map.
     */
    public void getShareHtmlUrl(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        HttpManager.getApiService().getShareHtmlUrl(map).compose(productDetailActivity.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // When the response has no "url" key, url keeps its initial value and is
                        // still passed to getHtmlUrlSuccess.
                        JSONObject jsonObject = (JSONObject) JSON.toJSON(obj);
                        String url ="";
                        if (jsonObject.containsKey("url")){
                            url = jsonObject.getString("url");
                        }
                        if (productDetailActivity != null) {
                            productDetailActivity.getHtmlUrlSuccess(url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        // The localized message is forwarded so the screen can show why the share
                        // address could not be fetched.
                        productDetailActivity.getHtmlUrlFailed(e.getLocalizedMessage());
                    }
                });

    }
}
