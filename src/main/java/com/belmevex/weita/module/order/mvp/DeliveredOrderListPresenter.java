/*
 * Loads the delivered-order list for DeliveredOrderFragment by handing the request to
 * OrderListMode and taking the result through a DeliveredOrderListCallback built in the
 * constructor. That callback forwards success to the fragment and ignores failures.
 * getDeliveredOrderListDatas and getData start the same request.
 */
package com.belmevex.weita.module.order.mvp;

import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.module.order.fragment.DeliveredOrderFragment;

public class DeliveredOrderListPresenter implements IBasePresenter {
    private DeliveredOrderFragment mDeliveredOrderFragment;
    private final OrderListMode mOrderListMode;
    private final DeliveredOrderListCallback mCallback;

    public DeliveredOrderListPresenter(DeliveredOrderFragment deliveredOrderFragment) {
        this.mDeliveredOrderFragment = deliveredOrderFragment;
        mOrderListMode = new OrderListMode();
        mCallback = new DeliveredOrderListCallback() {
            @Override
            public void getDeliveredOrderSuccess(OrderListBean data) {
                mDeliveredOrderFragment.onDeliveredDataSuccess(data);
            }

            @Override
            public void getDeliveredOrderFailed(String errorMsg) {

            }
        };

    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is not used; each call requests the full list again.
        mOrderListMode.getDeliveredOrderList(mDeliveredOrderFragment,mCallback);
    }

    @Override
    public void getMoreData() {

    }

    public void getDeliveredOrderListDatas() {
        getData(false);
    }
}
