/*
 * Shows one order line and offers two after-sale options for it. The screen receives the full
 * order and a sku id, finds the first order line with that sku, and fills the header. The header
 * shows the line's image, name, spec text, remaining quantity and type badge. Choosing an option
 * opens AftersaleDetailsActivity with the same order and sku plus a mode of 1 or 2, and order
 * state 20 hides the second option. No presenter is created, so all data comes from the launch
 * bundle.
 */
package com.belmevex.weita.module.order.aftersale;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AllOrderJsonDataBean;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.LogUtils;

import java.util.Collections;
import java.util.List;

public class AftersaleSelectWayActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_aftersale_product_image)
    ImageView ivAftersaleProductImage;
    @BindView(R.id.tv_aftersale_product_name)
    TextView tvAftersaleProductName;
    @BindView(R.id.tv_aftersale_product_spec)
    TextView tvAftersaleProductSpec;
    @BindView(R.id.tv_aftersale_product_type)
    TextView tvAftersaleProductType;
    @BindView(R.id.tv_aftersale_product_num)
    TextView tvAftersaleProductNum;
    @BindView(R.id.layout_aftersale_money)
    RelativeLayout layoutAftersaleMoney;
    @BindView(R.id.layout_aftersale_money_and_good)
    RelativeLayout layoutAftersaleMoneyAndGood;

    private OrderDetailsBean mOrderDetailsBean;
    private String mOrderSkuId;

    /**
     * The order travels in the bundle as a Serializable, and the sku id picks the line shown.
     */
    public static void launchActivity(Context context, OrderDetailsBean orderDetails, String orderSkuId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.OrderDetails,orderDetails);
        bundle.putString(AppConstant.SkuId,orderSkuId);
        ActivityLaunchUtils.startActivity(context, AftersaleSelectWayActivity.class, bundle);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aftersale_selectway;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, true, false, 0);
        toolbarTitle.setText("选择服务内容");

    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mOrderDetailsBean = (OrderDetailsBean) bundle.getSerializable(AppConstant.OrderDetails);
            Log.e("tag","orderNo="+(mOrderDetailsBean != null && mOrderDetailsBean.getOrderDetails() != null ? mOrderDetailsBean.getOrderDetails().size() : null));
            // An empty sku id is used when that key is missing from the extras.
            mOrderSkuId = bundle.getString(AppConstant.SkuId,"");
        }

        if (mOrderDetailsBean != null){
            OrderDetailsBean.GetOrderDetailsBean bean = null;
            List<OrderDetailsBean.GetOrderDetailsBean> detailsBeanList = mOrderDetailsBean.getOrderDetails();
            if (detailsBeanList != null){
                // Linear scan that stops at the first line whose sku id equals the requested one;
                // later lines with the same sku are ignored.
                for (int i = 0;i<detailsBeanList.size();i++){
                    if (detailsBeanList.get(i).getSkuId().equals(mOrderSkuId)){
                        bean = detailsBeanList.get(i);
                        break;
                    }
                }

                //图片
                GlideUtils.loadImageViewLoding(this, bean.getProductImg(), ivAftersaleProductImage, R.drawable.bg_default_bitmap4, R.drawable.bg_default_bitmap4);
                tvAftersaleProductName.setText(bean.getProductName());
                List<AllOrderJsonDataBean> allOrderJsonDataBeanList = JSON.parseArray(bean.getProductProps(),AllOrderJsonDataBean.class);
                if (allOrderJsonDataBeanList == null) allOrderJsonDataBeanList = Collections.emptyList();
                StringBuffer colorAndSize = new StringBuffer();
                // Same spec format as the selection list, e.g. color=red and size=L become "color
                // :  red size :  L ".
                for (AllOrderJsonDataBean item : allOrderJsonDataBeanList){
                    String propName = item.getPropName();
                    String propValue = item.getPropValue();
                    colorAndSize.append(propName+" : ");
                    colorAndSize.append(" "+propValue+" ");
                }
                tvAftersaleProductSpec.setText(colorAndSize.toString());
                LogUtils.e("数量"+" x"+bean.getProductNum()+" ; RefundNum x "+bean.getReturnNum());
                // Shows the quantity still returnable, e.g. 3 bought and 1 returned displays "数量
                // x2".
                tvAftersaleProductNum.setText("数量"+" x"+(bean.getProductNum()-bean.getReturnNum()));
                // The badge is hidden for type 0 and shown for any other value.
                tvAftersaleProductType.setVisibility(bean.getType()==0?View.GONE:View.VISIBLE);
            }
        }

        // 订单状态为 20 时不显示退货退款入口
        if (mOrderDetailsBean != null && mOrderDetailsBean.getState() == 20){
            layoutAftersaleMoneyAndGood.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Both layouts share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.layout_aftersale_money, R.id.layout_aftersale_money_and_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_aftersale_money:
                // Mode 1 comes from layout_aftersale_money and mode 2 from
                // layout_aftersale_money_and_good; both pass the same order and sku id.
                AftersaleDetailsActivity.launchActivity(this,mOrderDetailsBean,mOrderSkuId,1);
                break;
            case R.id.layout_aftersale_money_and_good:
                AftersaleDetailsActivity.launchActivity(this,mOrderDetailsBean,mOrderSkuId,2);
                break;
            default:
                break;
        }
    }
}
