/*
 * Loads one order's details and sends a confirm-receipt request for the detail screen, handing
 * each success back to the ReceivedDetailsActivity given to the constructor. Both requests take
 * the same path: the API call, the activity's bindToLife transformer, ResultTransformer, then a
 * BaseObserver whose success callback calls into the activity. getData and getMoreData do nothing,
 * so the activity must call getReceivedorderListDatas itself.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.activity.ReceivedDetailsActivity;

public class ReceivedDetailsPresenter implements IBasePresenter {
	/**
	 * Every success callback calls into this activity, so it must be set before any request is
	 * made.
	 */
	private ReceivedDetailsActivity mActivity;

	public ReceivedDetailsPresenter(ReceivedDetailsActivity mAcitivity){
		this.mActivity=mAcitivity;
	}
	@Override
	public void getData(boolean isPull) {
		
	}

	@Override
	public void getMoreData() {
		
	}
	/**
	 * Fetches the single order named by orderNo and passes the OrderDetailsBean to
	 * onGetDataSuccess.
	 */
	public void getReceivedorderListDatas(String orderNo){
		HttpManager.getApiService().getOrderDetailsList(orderNo)
				.compose(mActivity.bindToLife())
				.compose(ResultTransformer.<OrderDetailsBean>transformer())
				.subscribe(new BaseObserver<OrderDetailsBean>() {
					@Override
					protected void onSuccess(OrderDetailsBean bean) {
                        mActivity.onGetDataSuccess(bean);
					}

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to BaseObserver's own handling, and the activity gets
                        // no callback.
                        super.onError(e);
                    }
                });
	}

	/*确认收货*/
	public void getConfirmOrder(String id){
		// The response body is typed as Object and ignored, so only the fact of success reaches
		// ConfirmOrder.
		HttpManager.getApiService().getConfirmOrder(id)
				.compose(mActivity.bindToLife())
				.compose(ResultTransformer.<Object>transformer())
				.subscribe(new BaseObserver<Object>() {
					@Override
					protected void onSuccess(Object bean) {
						mActivity.ConfirmOrder();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});

	}
}
