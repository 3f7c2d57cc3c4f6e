/*
 * Adapter for the address list. It keeps the presenter so each AddressManagerHolder, built with
 * this adapter as its owner, can reach the presenter to set a default or delete an address.
 */
package com.belmevex.weita.module.address;

import android.content.Context;
import android.view.ViewGroup;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.module.address.mvp.AddressManagerActivityPresenter;

import java.util.List;

public class AddressManagerAdapter extends BaseAdapterRV<AddressListBeans.AddressListBean> {

    /**
     * Read by AddressManagerHolder after casting its adapter, for setAddressDefault and
     * deleteAddressById.
     */
    protected AddressManagerActivityPresenter presenter ;

    public AddressManagerAdapter(Context context, List<AddressListBeans.AddressListBean> listData
                                 ,AddressManagerActivityPresenter presenter) {
        super(context, listData);
        this.presenter =presenter;
    }

    @Override
    public BaseHolderRV<AddressListBeans.AddressListBean> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AddressManagerHolder(context,parent,this);
    }
}
