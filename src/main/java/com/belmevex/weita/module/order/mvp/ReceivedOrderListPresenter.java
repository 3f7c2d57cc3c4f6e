/*
 * Fetches the received-order list for ReceivedOrderFragment and sends confirm-receipt requests for
 * it. getData builds a fixed query map and runs it through the fragment's bindToLife transformer
 * and ResultTransformer, then hands the OrderListBean to onReceivedDataSuccess. getConfirmOrder
 * calls ConfirmOrder on the fragment when the request succeeds. getMoreData does nothing, because
 * getData asks only for page 1 with a limit of 2000.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.fragment.ReceivedOrderFragment;
import com.belmevex.weita.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ReceivedOrderListPresenter implements IBasePresenter {
	private ReceivedOrderFragment mFragment;

	public ReceivedOrderListPresenter(ReceivedOrderFragment mFragment) {
		this.mFragment=mFragment;
	}
	@Override
	public void getData(boolean isPull) {
		// isPull is not read, so a pull and a first load send the same query. state 30 and type 2
		// are passed to getOrderList unchanged, and at most the first 2000 matches come back in
		// one response.
		Map<String,Object> params = new HashMap<>();
		params.put("state",30);
		params.put("type",2);
		params.put("page",1);
		params.put("limit",2000);
		HttpManager.getApiService().getOrderList(params)
				.compose(mFragment.bindToLife())
				.compose(ResultTransformer.<OrderListBean>transformer())
				.subscribe(new BaseObserver<OrderListBean>() {
					@Override
					protected void onSuccess(OrderListBean bean) {
						mFragment.onReceivedDataSuccess(bean);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// The error goes to BaseObserver's handling and its message is also
						// logged, but the fragment is not notified.
						LogUtils.e(e.getMessage());
					}
				});



	}

	@Override
	public void getMoreData() {

	}

	/*确认收货*/
    public void getConfirmOrder(String id){
        // Uses the same transformer chain as getData, and the body is discarded. Only success
        // reaches ConfirmOrder, and a failure is not passed back to the fragment.
        HttpManager.getApiService().getConfirmOrder(id)
                .compose(mFragment.bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        mFragment.ConfirmOrder();
                    }
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
                });
    }
}
