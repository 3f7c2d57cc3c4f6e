/*
 * Binds one order group to a list row: its shop name, a horizontal strip of pictures, an item
 * count with unit, and the goods, freight and total amounts. onCreateView inflates the row, caches
 * its child views, wires the order-list click and builds the picture strip's adapter once.
 * onRefreshView then refills those same views from the GoodCartBean each time the row is bound.
 * initRvOrderPic depends on rvOrderPic having been found first, because it attaches the layout
 * manager and adapter to it.
 */
package com.belmevex.weita.module.goodcart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterLV;
import com.belmevex.common.base.BaseHolderLV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean;
import com.belmevex.weita.model.bean.goodscart.GoodCartBean.SubGoodCartBean;
import com.belmevex.weita.module.goodcart.OrderListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class MyOrderHolder extends BaseHolderLV{

    /**
     * Created once in initRvOrderPic and reused; onRefreshView swaps its data rather than making a
     * new adapter.
     */
    private OrderPicAdapter picAdapter;

    private TextView tvShopName;
    private LinearLayout rlToOrderList;
    private RecyclerView rvOrderPic;
    private TextView tvOrderDetail;
    private MoneyTextView mtvAllGoodPrice,mtvPostPrice,mtvTotalPrice;

    public MyOrderHolder(Context context, ViewGroup viewGroup, BaseAdapterLV adapter, int position, Object o) {
        super(context, viewGroup, adapter, position, o);
    }

    @Override
    public View onCreateView(final Context context, final ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_my_order_rv, parent, false);
        tvShopName = (TextView) root.findViewById(R.id.tv_shop_name);
        rlToOrderList = (LinearLayout) root.findViewById(R.id.rl_toOrderList);
        rvOrderPic = (RecyclerView) root.findViewById(R.id.rv_order_pic);
        tvOrderDetail = (TextView) root.findViewById(R.id.tv_order_detail);
        mtvAllGoodPrice = (MoneyTextView) root.findViewById(R.id.mtv_allGood_price);
        mtvPostPrice = (MoneyTextView) root.findViewById(R.id.mtv_post_price);
        mtvTotalPrice = (MoneyTextView) root.findViewById(R.id.mtv_total_price);

        rlToOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,OrderListActivity.class);
                // The bean is read when the click happens, not when the listener is made, so the
                // click uses whichever bean the row is bound to at that moment.
                GoodCartBean goodCartBean = (GoodCartBean) bean;
                List<SubGoodCartBean.SubGoodBean> subGoodBeanList = new ArrayList<>();
                for (int i = 0; i < goodCartBean.subGoodCartBeanLists.size() ; i++) {
                    SubGoodCartBean subGoodCartBean = goodCartBean.subGoodCartBeanLists.get(i);
                    for (int j = 0; j < subGoodCartBean.subGoodBeanLists.size(); j++) {
                        subGoodBeanList.add(subGoodCartBean.subGoodBeanLists.get(j));
                    }
                }
                // The whole group list goes into the "skuLists" extra; the cast needs the list's
                // runtime type to be Serializable, or it throws ClassCastException.
                intent.putExtra("skuLists", (Serializable) goodCartBean.subGoodCartBeanLists);
                context.startActivity(intent);
            }
        });
        initRvOrderPic();
        return root;
    }

    /**
     * 初始化图片列表
     * */
    private void initRvOrderPic(){
        // Starts with null data; onRefreshView supplies the picture URLs through setDatas.
        picAdapter = new OrderPicAdapter(context,null);
        rvOrderPic.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        rvOrderPic.setAdapter(picAdapter);
    }

    @Override
    protected void onRefreshView(Object bean, int position) {
        GoodCartBean goodCartBean = (GoodCartBean) bean;
        List<String> picUrlLists = new ArrayList<>();

        // One picture per sub-cart group (its subGoodPic), not per item; a null group list gives
        // an empty strip.
        for (int i = 0; goodCartBean.subGoodCartBeanLists != null && i < goodCartBean.subGoodCartBeanLists.size(); i++) {
            SubGoodCartBean subGoodCartBean =  goodCartBean.subGoodCartBeanLists.get(i);
            picUrlLists.add(subGoodCartBean.subGoodPic);
        }
        picAdapter.setDatas(picUrlLists);
        //店铺名字
        tvShopName.setText(TextUtils.isEmpty(goodCartBean.companyname)?"":goodCartBean.companyname);
        //产品数量
        String chargeUnit = "件";
        // The unit comes from the first group only and falls back to 件 when there are no groups or
        // that unit is empty; e.g. totalCount 3 with an empty unit shows 共3件.
        if(goodCartBean.subGoodCartBeanLists != null && goodCartBean.subGoodCartBeanLists.size() > 0) {
            if (TextUtils.isEmpty(goodCartBean.subGoodCartBeanLists.get(0).chargeUnit)){
                chargeUnit = "件";
            }else{
                chargeUnit = goodCartBean.subGoodCartBeanLists.get(0).chargeUnit ;
            }
        }
        tvOrderDetail.setText("共"+goodCartBean.totalCount+chargeUnit);
        //商品价格
        mtvAllGoodPrice.setAmount(goodCartBean.orderPayment);
        //邮费
        mtvPostPrice.setAmount(goodCartBean.freightFee);
        //商品总价
        mtvTotalPrice.setAmount(goodCartBean.totalPayment);
    }

}
