/*
 * Binds one collected-product row in a RecyclerView. onRefreshView copies the bean's image, name,
 * price and unit into the views, and shows the checkbox only while the CollectGoodsAdapter's
 * visibility flag is on. In that edit mode, a checkbox click or a row tap writes the choice into
 * bean.isCbSelected and reports it to the hosting CollectActivity through
 * modifyCollectBottomState. Outside edit mode, a row tap opens ProductDetailActivity with the
 * product id, unless the adapter's intent state is 1. The holder casts its adapter to
 * CollectGoodsAdapter and its context to CollectActivity, so it must be used with both.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.setting.CollectGoodsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.LogUtils;

import org.fabiomsr.moneytextview.MoneyTextView;

class CollectGoodsHolder extends BaseHolderRV<CollectGoodsBean.ProListBean> {

    private ImageView ivCollectgoodsImage;
    private CheckBox cbSelectSingle;
    private TextView tvCollectgoodsHeading;
    private MoneyTextView mtvCollectgoodsPrice;
    private TextView mtvCollectgoodsUnit;

    /**
     * True means the next row tap while in edit mode will select; it is set from the bean on every
     * bind and flips on every checkbox or row toggle.
     */
    private Boolean cbSelectState = true;   //复选框点击状态

    public CollectGoodsHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_collectgoods);
    }

    @Override
    public void onFindViews(View itemView) {
        // The ids must exist in item_collectgoods; findViewById returns null for a missing id, and
        // the first bind would then fail on that view.
        ivCollectgoodsImage = (ImageView) itemView.findViewById(R.id.iv_collectgoods_image);
        cbSelectSingle = (CheckBox) itemView.findViewById(R.id.cb_select_single);
        tvCollectgoodsHeading = (TextView) itemView.findViewById(R.id.tv_collectgoods_heading);
        mtvCollectgoodsPrice = (MoneyTextView) itemView.findViewById(R.id.mtv_collectgoods_price);
        mtvCollectgoodsUnit = (TextView) itemView.findViewById(R.id.tv_collectgoods_unit);

        //复选框点击事件
        InnerOnClick innerOnClick = new InnerOnClick();
        // Only the checkbox gets this listener; taps on the rest of the row arrive through
        // onItemClick instead.
        cbSelectSingle.setOnClickListener(innerOnClick);
    }

    @Override
    protected void onRefreshView(CollectGoodsBean.ProListBean bean, int position) {
        GlideUtils.loadImageViewLoding(context, bean.getMainImg(), ivCollectgoodsImage, R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
        CollectGoodsAdapter collectAdapter = (CollectGoodsAdapter) adapter;
        // Holders are reused for other rows, so visibility is set in both branches; otherwise a
        // recycled row could keep the previous mode's checkbox.
        if (collectAdapter.getCbVisible()) {
            cbSelectSingle.setVisibility(View.VISIBLE);
        } else {
            cbSelectSingle.setVisibility(View.GONE);
        }

        tvCollectgoodsHeading.setText(bean.getName());
        mtvCollectgoodsPrice.setAmount(bean.getShowPrice());
        // The unit is shown after the price with a leading slash, e.g. a charge unit of kg
        // displays as /kg.
        mtvCollectgoodsUnit.setText("/" + bean.getChargeUnit());
        // The bean, not the view, holds the selection, so the checkbox is reset from it on every
        // bind of a reused holder.
        if (bean.isCbSelected) {
            cbSelectSingle.setChecked(true);
        } else {
            cbSelectSingle.setChecked(false);
        }
        // A bean that is not selected gives true here, so the next row tap in edit mode selects
        // it.
        cbSelectState = !bean.isCbSelected;
    }

    //复选框点击事件
    public class InnerOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cb_select_single:
                    // A CheckBox toggles itself before its click listener runs, so isChecked()
                    // already reports the new state the user just chose.
                    if (cbSelectSingle.isChecked()) {
                        cbSelectState = false;
                        setCollectListBeanSelected();
                    } else {
                        cbSelectState = true;
                        setCollectListBeanUnSelected();
                    }
                    break;
            }
        }
    }

    private void setCollectListBeanUnSelected() {
        // bean is the holder's currently bound item, not a parameter; the activity is told so it
        // can update its bottom bar for the new selection.
        bean.isCbSelected = false;
        ((CollectActivity) context).modifyCollectBottomState(false);
    }


    private void setCollectListBeanSelected() {
        bean.isCbSelected = true;
        ((CollectActivity) context).modifyCollectBottomState(true);
    }

    @Override
    protected void onItemClick(View itemView, int position, CollectGoodsBean.ProListBean bean) {
        CollectGoodsAdapter collectGoodsAdapter = (CollectGoodsAdapter) adapter;
        if (collectGoodsAdapter.getCbVisible()) {
            //Cb显示的时候点击
            if (cbSelectState & !cbSelectSingle.isChecked()) {
                cbSelectSingle.setChecked(true);
                cbSelectState = false;
                bean.isCbSelected = true;
                setCollectListBeanSelected();
            } else {
                cbSelectSingle.setChecked(false);
                cbSelectState = true;
                bean.isCbSelected = false;
                setCollectListBeanUnSelected();
            }
        } else {
            //cb未显示时点击跳转商品详情
            CollectGoodsAdapter adapter = (CollectGoodsAdapter) this.adapter;
            // Only the value 1 blocks navigation; the default 0 and every other value open the
            // detail page.
            if (adapter.getIntentState() != 1) {
                LogUtils.i(position);
                Intent intent2Details = new Intent(context, ProductDetailActivity.class);
                // The product id travels under the AppConstant.ProductId extra key.
                intent2Details.putExtra(AppConstant.ProductId, bean.getId());
                ActivityLaunchUtils.startActivity(context,intent2Details);
            }
        }
    }
}
