/*
 * Drives the address management screen: each public method makes one API call through HttpManager,
 * passes it through the view's bindToLife transformer and then ResultTransformer, and hands the
 * unwrapped result back to the AddressManagerActivity it was built with. Failures go only to
 * BaseObserver's own onError plus a log line, and the view gets no callback. setAddressDefault
 * chains into getAddressList on success, so changing the default always ends with a fresh
 * showAddressList call.
 */
package com.belmevex.weita.module.address.mvp;

import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.http.rxjava.observable.ResultTransformer;
import com.belmevex.weita.http.rxjava.observer.BaseObserver;
import com.belmevex.weita.model.bean.address.Address;
import com.belmevex.weita.module.address.AddressListBeans;
import com.belmevex.weita.module.address.AddressManagerActivity;
import com.belmevex.weita.module.base.IBasePresenter;
import com.belmevex.weita.utils.LogUtils;

import java.util.List;

/***
 * 地址管理
 *
 */

public class AddressManagerActivityPresenter implements IBasePresenter {

    /**
     * The one view every callback reports to. It is set once in the constructor and must be
     * non-null before any request, because each request calls its bindToLife.
     */
    private AddressManagerActivity view;

    public AddressManagerActivityPresenter(AddressManagerActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isRefresh) {

        HttpManager.getApiService()
                .getAddress()
                .compose(view.<List<Address>>bindToLife())
                .compose(ResultTransformer.<List<Address>>transformer())
                .subscribe(new BaseObserver<List<Address>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(List<Address> addressTree) {
                        LogUtils.i("address's size =  " + addressTree.size());

                        view.getAddressSuccess(addressTree);
                    }
                });
    }

    @Override
    public void getMoreData() {
    }

    /**
     * Loads the AddressListBeans form of the list and passes it unchanged to showAddressList.
     * setAddressDefault also calls this after it succeeds.
     */
    public void getAddressList() {
        HttpManager.getApiService()
                .getAddressListData()
                .compose(view.<AddressListBeans>bindToLife())
                .compose(ResultTransformer.<AddressListBeans>transformer())
                .subscribe(new BaseObserver<AddressListBeans>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(AddressListBeans addressListBeans) {
                        view.showAddressList(addressListBeans);
                    }
                });
    }

    /**
     * beanPosition is final so the callback can capture it. The response body is ignored and only
     * that position reaches refreshAddressList, so the caller must pass the row that matches
     * addressId.
     */
    public void deleteAddressById(String addressId, final int beanPosition) {
        HttpManager.getApiService()
                .deleteAdressById(addressId)
                .compose(view.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        view.refreshAddressList(beanPosition);
                    }
                });
    }

    /**
     * 设置默认地址
     */
    public void setAddressDefault(String addressId) {

        // The id is sent as it is to the setAddressDefault endpoint.
        HttpManager.getApiService()
                .setAddressDefault(addressId)
                .compose(view.<Object>bindToLife())
                .compose(ResultTransformer.<Object>transformer())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("Throwable" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void onSuccess(Object result) {

                        LogUtils.i("设置默认地址成功");

                        // Reloads the whole list rather than patching it locally, so the view
                        // shows the default as the server now holds it.
                        getAddressList();
                    }
                });
    }
}
