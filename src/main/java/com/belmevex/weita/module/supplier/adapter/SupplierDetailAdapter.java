/*
 * Binds each supplier detail row: the establishment date, the company profile and a flow layout of
 * brand tags. The flow layout gets an adapter that inflates one labelled tag per entry in the
 * item's brand list. A click listener on the layout opens the product list for the tapped brand.
 * The click reads the supplier id from the hosting SupplierActivity, so this adapter must be
 * hosted in that activity.
 */
package com.belmevex.weita.module.supplier.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.supplier.SupplierDetailBean;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.supplier.SupplierActivity;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.util.List;

public class SupplierDetailAdapter extends BaseQuickAdapter<SupplierDetailBean.ApiSupplierVOBean, BaseViewHolder>{


    public SupplierDetailAdapter(@Nullable List<SupplierDetailBean.ApiSupplierVOBean> data) {
        super(R.layout.item_supplier_detail_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierDetailBean.ApiSupplierVOBean item) {
        // Keeps only the text before the first space, so an establish time of "2015-03-01
        // 10:00:00" shows as "2015-03-01". Null or empty input leaves openDate null, and the date
        // view is then set to an empty string.
        String openDate = null;
        if(!TextUtils.isEmpty(item.getEstablishTime()) && item.getEstablishTime().split(" ").length>0){
            openDate = item.getEstablishTime().split(" ")[0];
        }

        helper.setText(R.id.tv_open_date, TextUtils.isEmpty(openDate)?"":openDate)
                .setText(R.id.tv_supplier_des, TextUtils.isEmpty(item.getCompanyProfile())?"":item.getCompanyProfile());
        AutoFlowLayout autoFlowLayout = helper.itemView.findViewById(R.id.afl_sub_band);
        // With a null or empty brand map no adapter is set, and the flow layout is cleared.
        if(item.getBrandListMap()!=null && item.getBrandListMap().size() > 0 ) {
             autoFlowLayout.setAdapter(new FlowAdapter(item.getBrandListMap()) {
                @Override
                public View getView(int flowPosition) {
                   // Each tag is inflated without a parent and cast to FrameLayout, so the root of
                   // item_supplier_band_list must be a FrameLayout. The tag is labelled with the
                   // brand name at flowPosition.
                   FrameLayout view = (FrameLayout) LayoutInflater.from(SupplierDetailAdapter.this.mContext).inflate(R.layout.item_supplier_band_list, null);
                   TextView tvAttrTag = (TextView) view.findViewById(R.id.tv_pop_pdColor);
                   tvAttrTag.setText(item.getBrandListMap().get(flowPosition).getBrandName());
                   return view;
                }
           });
        } else {
            autoFlowLayout.clearViews();
        }
       // The listener is set even when no brand adapter was set. Casting mContext to
       // SupplierActivity throws ClassCastException under any other host. The brand name is passed
       // as both name arguments, followed by the supplier id and the brand id of the clicked
       // position.
       autoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
           @Override
           public void onItemClick(int clickPosition, View view) {
              // A click launches nothing while the activity's supplier id is null or empty.
              if(!TextUtils.isEmpty(((SupplierActivity)mContext).getSupplierId())){
                  ProductListActivity.launchActivity(mContext, item.getBrandListMap().get(clickPosition).getBrandName(), item.getBrandListMap().get(clickPosition).getBrandName(), ((SupplierActivity)mContext).getSupplierId(), item.getBrandListMap().get(clickPosition).getBrandId());
              }

           }
       });

    }
}
