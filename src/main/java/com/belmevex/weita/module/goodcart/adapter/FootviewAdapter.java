/*
 * Binds each cart SKU item into a ListView row showing its image, name, property text, unit price
 * and quantity. Each row is inflated once and then reused: a ViewHolder stored in the view tag
 * caches the child views, so later binds skip the lookups. The property text is built by joining
 * the item's propvids entries.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.utils.GlideUtils;

import org.fabiomsr.moneytextview.MoneyTextView;

public class FootviewAdapter extends BaseFootviewAdapter<GoodCartBean.SubGoodCartBean.SubGoodBean> {

    public FootviewAdapter(Context mContext, ListView mListView) {
        super(mContext, mListView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A view is inflated only when the ListView has no recycled view to reuse. The view tag
        // set below is what lets the else branch get the cached holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_order_list_sub_rv, parent, false);
            viewHolder.ivSubOrderIcon = (ImageView) convertView.findViewById(R.id.iv_subOrder_icon);
            viewHolder.tvSubOrderName = (TextView) convertView.findViewById(R.id.tv_subOrderName);
            viewHolder.tvOrderColorAndSize = (TextView) convertView.findViewById(R.id.tv_orderColorAndSize);
            viewHolder.tvMarketPrice = (MoneyTextView) convertView.findViewById(R.id.mtv_market_price);
            viewHolder.tvOrderCount = (TextView) convertView.findViewById(R.id.tv_orderCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // The same mipmap is passed for both drawable arguments of the image load.
        GlideUtils.loadImageViewLoding(mContext, getItem(position).picUrl, viewHolder.ivSubOrderIcon, R.mipmap.bg_bitmap6, R.mipmap.bg_bitmap6);
        GoodCartBean.SubGoodCartBean.SubGoodBean subGoodBean = getItem(position);
        StringBuilder sb = new StringBuilder();
        // Each entry is written as name:value followed by a semicolon. For example, color/red and
        // size/L give "color:red;size:L;", and the trim below turns that into "color:red;size:L".
        // An empty list gives an empty string, which has nothing to trim.
        for (int i = 0; i < subGoodBean.propvids.size(); i++) {
            GoodCartBean.SubGoodCartBean.SubGoodBean.PropvidsBean propvidsBean = subGoodBean.propvids.get(i);
            sb.append(propvidsBean.propName + ":" + propvidsBean.propValue + ";");
        }

        String colorAndSize = sb.toString();
        if (colorAndSize.endsWith(";")) {
            colorAndSize = colorAndSize.substring(0, colorAndSize.length() - 1);
        }
        viewHolder.tvOrderColorAndSize.setText(colorAndSize);
        // The price shown is trueSinglePrice, not the singlePrice field that GoodCartHolder uses
        // for its subtotals.
        viewHolder.tvMarketPrice.setAmount(subGoodBean.trueSinglePrice);
        // An addCount of 3 shows as "x3".
        viewHolder.tvOrderCount.setText("x" + subGoodBean.addCount);
        viewHolder.tvSubOrderName.setText(subGoodBean.spuName);

        return convertView;
    }

    class ViewHolder {
        ImageView ivSubOrderIcon;
        TextView tvSubOrderName;
        TextView tvOrderColorAndSize;
        MoneyTextView tvMarketPrice;
        TextView tvOrderCount;
    }
}
