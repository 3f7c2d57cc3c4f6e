/*
 * Binds one pending-shipment order card: order number, state text, item count, payment, freight
 * and a nested list of its goods. The nested list shows at most two items at first. An expand
 * button then toggles between the first two items and all of them, reading its own label to tell
 * which is shown. The action button row is hidden because this list offers no actions.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.order.adapter.DeliveredOrderInAdapter;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 待发货列表：一个订单，没有操作按钮
 */
public class DeliveredOrderOutHolder extends BaseHolderRV<OrderListBean.ListBean> {
    private TextView headOrderid;
    private TextView headState;
    private RecyclerView headRv;
    private Button headOpen;
    private TextView headNum;
    private MoneyTextView headSeckillDiscount;
    private TextView headFreight;
    private LinearLayout button;

    private DeliveredOrderInAdapter mAdapter;

    public DeliveredOrderOutHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_order_head);
    }

    @Override
    public void onFindViews(View itemView) {
        headOrderid = (TextView) itemView.findViewById(R.id.head_orderid);
        headState = (TextView) itemView.findViewById(R.id.head_state);
        headRv = (RecyclerView) itemView.findViewById(R.id.head_rv);
        headOpen = (Button) itemView.findViewById(R.id.head_open);
        headNum = (TextView) itemView.findViewById(R.id.head_Num);
        headSeckillDiscount = (MoneyTextView) itemView.findViewById(R.id.head_seckill_discount);
        headFreight = (TextView) itemView.findViewById(R.id.head_freight);
        button = (LinearLayout) itemView.findViewById(R.id.button);
        // Hidden once here, and onRefreshView never shows it, so it stays hidden for every order
        // bound to this holder.
        button.setVisibility(View.GONE);
        headRv.setLayoutManager(new LinearLayoutManager(context));
        // One inner adapter per holder, created empty; each bind swaps in that order's rows.
        mAdapter = new DeliveredOrderInAdapter(context, null);
        headRv.setAdapter(mAdapter);
        // The label acts as the state: "点击展开" means collapsed. The listener reads the inherited
        // bean field, so it works on the order bound at click time.
        headOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headOpen.getText().toString().equals("点击展开")) {
                    mAdapter.setDatas(bean.getOrderDetails());
                    headOpen.setText("点击收起");
                } else {
                    // subList(0, 2) needs at least two items, and the button is visible only when
                    // there are more than two.
                    mAdapter.setDatas(bean.getOrderDetails().subList(0, 2));
                    headOpen.setText("点击展开");
                }
            }
        });
    }

    @Override
    protected void onRefreshView(OrderListBean.ListBean bean, int position) {
        headOrderid.setText(bean.getOrderNo());
        headState.setText(AppConstant.getOrderState(bean.getState()));
        headNum.setText("共 " + bean.getProductSum() + "件商品，合计 ");
        headSeckillDiscount.setAmount((float) bean.getPayment());
        headFreight.setText("含运费 " + bean.getFreightFee());
        // The order number is handed to the inner adapter before its rows are set.
        mAdapter.setOrderNo(bean.getOrderNo());
        // With 5 items, the first two are shown and the button appears with the collapsed label.
        // With 2 items, both are shown and the button is hidden. The label is reset on every bind,
        // so a recycled holder always starts collapsed.
        if (bean.getOrderDetails().size() > 2) {
            mAdapter.setDatas(bean.getOrderDetails().subList(0, 2));
            headOpen.setVisibility(View.VISIBLE);
            headOpen.setText("点击展开");
        } else {
            mAdapter.setDatas(bean.getOrderDetails());
            headOpen.setVisibility(View.GONE);
        }
    }
}
