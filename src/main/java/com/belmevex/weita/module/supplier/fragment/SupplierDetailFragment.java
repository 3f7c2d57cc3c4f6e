/*
 * Shows one supplier's detail record in a vertical list. initViews attaches a RecyclerView to an
 * adapter that starts with no data, and setSupplierDetailData later replaces the adapter's
 * contents with a single-item list. Data reaches the list only through that setter, because
 * updateViews and initInjector do nothing here.
 */
package com.belmevex.weita.module.supplier.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.supplier.SupplierDetailBean;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.supplier.adapter.SupplierDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class SupplierDetailFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Reused backing list that holds at most one entry, because each non-null call to
     * setSupplierDetailData clears it before adding.
     */
    private List<SupplierDetailBean.ApiSupplierVOBean> supplierDetails = new ArrayList<>();
    private SupplierDetailAdapter supplierDetailAdapter = new SupplierDetailAdapter(null);

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_supplier_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(supplierDetailAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    public void setSupplierDetailData(SupplierDetailBean.ApiSupplierVOBean apiSupplierVOBean) {
        // A null bean is ignored, so whatever detail was shown before stays on screen.
        if (apiSupplierVOBean != null) {
            supplierDetails.clear();
            supplierDetails.add(apiSupplierVOBean);
            supplierDetailAdapter.setNewData(supplierDetails);
        }
    }

}
