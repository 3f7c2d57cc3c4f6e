/*
 * Sends the after-sale requests through the shared API service and hands the unwrapped results
 * back to a screen. Each constructor fills only the fields that one kind of screen needs. The
 * single-argument form sets view, which refundProGet uses. The two-argument form sets mDetailsView
 * and mActivity, which applyAfterSale and uploadImg use. Every request is bound to the screen's
 * lifecycle first and then passed through ResultTransformer before it reaches an observer.
 */
package com.belmevex.weita.module.order.aftersale;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.http.rxjava.observer.ProgressObserver;
import com.belmevex.weita.model.bean.AftersaleResult;
import com.belmevex.weita.model.bean.ResultAftersaleData;
import com.belmevex.weita.utils.LogUtils;

import java.util.Map;

import okhttp3.RequestBody;

public class AftersalePresenter implements AftersaleContract.Presenter,AftersaleContract.DetailsPresenter {

    private AftersaleContract.View view;
    private AftersaleDetailsActivity mActivity;
    private AftersaleContract.DetailsView mDetailsView;

    public AftersalePresenter(AftersaleContract.View view) {
        this.view = view;
    }

    public AftersalePresenter(AftersaleContract.DetailsView view, AftersaleDetailsActivity activity) {
        mDetailsView = view;
        mActivity = activity;
    }

    /**
     * Both paging hooks of the contract are left empty, so nothing is loaded through them.
     */
    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * 退款/售后 - 可选择数量接口
     */
    @Override
    public void refundProGet(String orderNo) {
        // 发起网络请求
        HttpManager.getApiService()
                .refundProGet(orderNo)
                .compose(view.bindToLife())
                .compose(ResultTransformer.<AftersaleResult>transformer())
                .subscribe(new BaseObserver<AftersaleResult>() {
                    // Receives only what ResultTransformer lets through and passes it straight to
                    // the list screen's loadData.
                    @Override
                    protected void onSuccess(AftersaleResult object) {
                        view.loadData(object);
                    }

                    // Failures are only logged; the screen gets no callback, so it keeps whatever
                    // it already shows.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }
                });
    }

    /**
     * 公共 - 申请退/售后
     */
    @Override
    public void applyAfterSale(Map<String, Object> map) {
        // 发起网络请求
        HttpManager.getApiService()
                .applyAfterSale(map)
                .compose(mActivity.bindToLife())
                .compose(ResultTransformer.<ResultAftersaleData>transformer())
                .subscribe(new ProgressObserver<ResultAftersaleData>(mActivity, "资料上传处理中...") {
                    // The observer takes the activity and a message text; a successful reply goes
                    // to the details view's loadData.
                    @Override
                    protected void onSuccess(ResultAftersaleData data) {
                        mDetailsView.loadData(data);
                    }
                });
    }

    /**
     * 公共 - 图片上传
     */
    @Override
    public void uploadImg(RequestBody Body) {
        // 发起网络请求
        HttpManager.getApiService()
                .uploadImg(Body)
        .compose(mActivity.bindToLife())
                .compose(ResultTransformer.<ResultAftersaleData>transformer())
                .subscribe(new ProgressObserver<ResultAftersaleData>(mActivity, "资料上传处理中...") {
                    // Uses the same observer and message as applyAfterSale, but the reply goes to
                    // loadPicData, so the screen can tell an image reply from an application
                    // reply.
                    @Override
                    protected void onSuccess(ResultAftersaleData data) {
                        mDetailsView.loadPicData(data);
                    }
                });
    }
}
