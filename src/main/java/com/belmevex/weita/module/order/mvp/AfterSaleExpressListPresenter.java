/*
 * Drives the after-sale shipping form: it loads the express list for the screen and submits
 * shipment data for a refund. Both requests go through the API service, apply the screen's
 * bindToLife() and ResultTransformer.transformer(), and report back through paired success and
 * failure callbacks on AfterSaleExpressDateActivity. The constructor overwrites mDateActivity with
 * its argument, so callbacks reach the screen that was passed in.
 */
package com.belmevex.weita.module.order.mvp;

import android.util.Log;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.ExpressListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.AfterSaleExpressDateActivity;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleExpressListPresenter implements IBasePresenter {
    AfterSaleExpressDateActivity mDateActivity = new AfterSaleExpressDateActivity();

    public AfterSaleExpressListPresenter(AfterSaleExpressDateActivity dateActivity) {
        this.mDateActivity = dateActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getExpressList() {
        HttpManager.getApiService().getExpressList()
                .compose(mDateActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<ExpressListBean>>() {
                    @Override
                    protected void onSuccess(List<ExpressListBean> object) {
                        // Logs the list size before handing the list to the screen; an empty list
                        // still counts as success and is passed on.
                        Log.e("tag", String.valueOf(object.size()));
                        mDateActivity.loadDataSuccess(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e(e.getMessage());
                        mDateActivity.loadDataFail();
                    }
                });
    }

    /**
     * Packs the four arguments into a map under the keys refundNo, shipmentId, shipmentCompany and
     * shipmentNo, and that map is the body given to saveExpressData; shipmentId goes in as a boxed
     * Integer.
     */
    public void saveExpressData(String refundNo, int shipmentId, String shipmentCompany, String shipmentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("refundNo", refundNo);
        map.put("shipmentId", shipmentId);
        map.put("shipmentCompany", shipmentCompany);
        map.put("shipmentNo", shipmentNo);

        HttpManager.getApiService().saveExpressData(map)
                .compose(mDateActivity.bindToLife())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object object) {
                        mDateActivity.saveExpressDataSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before saveExpressDataFail, so the screen reacts
                        // only after BaseObserver has processed the error.
                        super.onError(e);
                        LogUtils.e(e.getMessage());
                        mDateActivity.saveExpressDataFail();
                    }
                });
    }
}
