/*
 * Shows recommended products in full-width rows, 300 high. Each row shows the image, the name, the
 * minimum order quantity with a unit, the sales count, and a price. setData replaces the list and
 * addData appends to it for further pages. onBindViewHolder shows the rounded price only when the
 * user is logged in, and shows a separate text view otherwise. Tapping a row opens
 * ProductDetailActivity for that product's id.
 */
package com.belmevex.weita.module.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.GoodsInfo;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseVLayoutAdapter;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 首页推荐产品列表
 */
public class HomeRecommendProductListAdapter extends BaseVLayoutAdapter {

    /**
     * It may be null after setData(null) and before the first addData, and getItemCount then
     * reports zero.
     */
    private List<GoodsInfo> mData;
    public HomeRecommendProductListAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,300));
    }

    /**
     * Keeps the caller's list itself, so a later addData appends into that same list object.
     */
    public void setData(List<GoodsInfo> list){
        mData = list;
    }

    /**
     * The argument must not be null, because addAll would throw on it. The adapter is not notified
     * here.
     */
    public void addData(List<GoodsInfo> list){
        if(mData==null) mData = new ArrayList<>();
        mData.addAll(list);
    }

    @Override
    public BaseVLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseVLayoutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item_recommendproduct, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseVLayoutViewHolder holder, int position) {
        // A null entry is skipped, and the recycled row keeps whatever it last showed.
        final GoodsInfo data = mData.get(position);
        if(data != null) {
            MoneyTextView mMoneyTextView = ((MoneyTextView)holder.itemView.findViewById(R.id.home_recommendproduct_price));
            TextView mTextView = ((TextView)holder.itemView.findViewById(R.id.tv_product_price));
            // Login state is read at bind time, so rows that are already bound change only when
            // they are rebound.
            if (AppConstant.isLogin()){
                // The price is rounded half-up to two decimals and then turned into a float for
                // MoneyTextView. For example, 3.125 becomes 3.13.
                BigDecimal bigDecimal = new BigDecimal(data.getShowPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                float mPrice = bigDecimal.floatValue();
                mMoneyTextView.setAmount(mPrice);
                mMoneyTextView.setVisibility(View.VISIBLE);
                mTextView.setVisibility(View.GONE);
            }else{
                mMoneyTextView.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            }
            ((TextView)holder.itemView.findViewById(R.id.home_recommendproduct_description)).setText(data.getName());
            GlideUtils.loadImageViewLoding(mContext,data.getMainImg(),(ImageView)holder.itemView.findViewById(R.id.home_recommendproduct_image),R.drawable.bg_default_bitmap4,R.drawable.bg_default_bitmap4);
            TextView mNumTv = (TextView)holder.itemView.findViewById(R.id.home_recommendproduct_count);
            TextView mSalesTv = (TextView)holder.itemView.findViewById(R.id.home_recommendproduct_sales);
            //单位默认为"件"
            String unit = "";
            if(TextUtils.isEmpty(unit)){
                unit = "件";
            }
            // The unit always ends up as "件" here, so a minimum of 5 shows "5件起订".
            mNumTv.setText(data.getMinNum()+unit+"起订");
            // A space separates the label from the count, for example "销量 12".
            mSalesTv.setText("销量 "+data.getSaleNum());
            mSalesTv.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail with the product id and an empty string as the
                    // third argument.
                    ProductDetailActivity.launchActivity(mContext,data.getId(),"");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
