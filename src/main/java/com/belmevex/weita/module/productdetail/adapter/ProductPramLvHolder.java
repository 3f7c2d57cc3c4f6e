/*
 * Shows one product property as a row of two text views, its name and its value. The views are
 * looked up once when the row is inflated and filled again on each refresh.
 */
package com.belmevex.weita.module.productdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.product.ClassifyPropVidBean;

public class ProductPramLvHolder extends BaseHolderLV<ClassifyPropVidBean> {
    private TextView tvKeyName;
    private TextView tvKeyValue;
    public ProductPramLvHolder(Context context, ViewGroup container, BaseAdapterLV<ClassifyPropVidBean> adapter, int position, ClassifyPropVidBean bean) {
        super(context, container, adapter, position, bean);
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the base holder
        // decides where the row is added.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_param_listview, container, false);
        tvKeyName = (TextView) itemView.findViewById(R.id.tv_keyName);
        tvKeyValue = (TextView) itemView.findViewById(R.id.tv_keyValue);
        return itemView;
    }

    @Override
    protected void onRefreshView(ClassifyPropVidBean bean, int position) {
        // A null name or value shows as empty text.
        tvKeyName.setText(bean.getPropName());
        tvKeyValue.setText(bean.getPropValue());
    }

}
