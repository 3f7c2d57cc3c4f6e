/*
 * Sends the supplier screen's network calls (detail, follow, unfollow and follow state) and
 * reports each outcome to the SupplierActivity given to the constructor. Every request is bound to
 * that activity's lifecycle and passed through ResultTransformer. Its BaseObserver calls
 * super.onError first, then logs, then notifies the activity where it does so. Follow and unfollow
 * report both success and failure, the detail query shows a network error on failure, and the
 * follow-state query reports only success.
 */
package com.belmevex.weita.module.supplier.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.supplier.SupplierDetailBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.belmevex.weita.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierPresenter implements IBasePresenter {

    private SupplierActivity supplierActivity;

    public SupplierPresenter(SupplierActivity supplierActivity) {
        this.supplierActivity = supplierActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    public void getSupplierDetailData(String supplierId) {
        HttpManager.getApiService()
                .getSupplierDetailBean(supplierId)
                .compose(supplierActivity.<SupplierDetailBean>bindToLife())
                .compose(ResultTransformer.<SupplierDetailBean>transformer())
                .subscribe(new BaseObserver<SupplierDetailBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        // A failed detail load is shown as a network error rather than passed back
                        // as a message.
                        supplierActivity.showNetError();
                    }

                    @Override
                    protected void onSuccess(SupplierDetailBean supplierDetailBean) {
                        supplierActivity.getSupplierDetailSuccess(supplierDetailBean);
                    }
                });
    }


    /**
     * Unfollow wraps the id in a one-element list under the key "data", for example
     * {data=[supplierId]}, while followSupplier passes the bare id.
     */
    public void unFollowSupplier(String supplierId) {
        List<String> params = new ArrayList<>();
        params.add(supplierId);
        Map<String, Object> map = new HashMap<>();
        map.put("data", params);
        HttpManager.getApiService()
                .unFollowSupplier(map)
                .compose(supplierActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        // The message passed to the activity is the throwable's localized message,
                        // which can be null.
                        supplierActivity.unFollowSupplierFailed(e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object obj) {

                        // The response body is not examined; any successful result is reported as
                        // unfollowed.
                        supplierActivity.unFollowSupplierSucceed();
                    }
                });
    }


    public void followSupplier(final String supplierId) {
        HttpManager.getApiService()
                .followSupplier(supplierId)
                .compose(supplierActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                        supplierActivity.followSupplierFailed(e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        supplierActivity.followSupplierSucceed();
                    }
                });
    }


    /**
     * 获取关注状态
     */
    public void getSupplierFollowState(final String supplierId) {
        // The first argument is always the string "1", and supplierId is the second.
        HttpManager.getApiService()
                .getFollowState(String.valueOf(1), supplierId)
                .compose(supplierActivity.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged and setSupplierFollowState is not called, so
                        // the activity keeps its current follow state.
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object obj) {
                        LogUtils.e(obj);
                        // The untyped result is converted by fastjson to read its status field;
                        // the cast requires the result to convert to a JSON object.
                        JSONObject jsonObject = (JSONObject) JSON.toJSON(obj);
                        // A missing status key leaves 0, so the activity still gets a call, with
                        // 0.
                        int followState = 0;
                        if (jsonObject.containsKey("status")) {
                            followState = jsonObject.getIntValue("status");
                        }
                        supplierActivity.setSupplierFollowState(followState);
                    }
                });
    }

}
