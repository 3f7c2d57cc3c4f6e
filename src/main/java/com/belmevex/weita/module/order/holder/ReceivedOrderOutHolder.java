/*
 * Binds one order card of the received-orders list: the header fields, a nested list of the
 * order's product rows, and two action buttons. The header shows the order number, state text,
 * item count, payment and freight. Product rows use a ReceivedOrderInAdapter created once per
 * holder. Orders with more than two products show only the first two until the expand button
 * toggles the full list. "View logistics" opens OrderExpressDetailsActivity with the order id, and
 * "confirm receipt" asks through a dialog before calling getConfirmOrder on the presenter held by
 * the outer ReceivedOrderListOutAdapter.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.order.activity.OrderExpressDetailsActivity;
import com.belmevex.weita.module.order.adapter.ReceivedOrderInAdapter;
import com.belmevex.weita.module.order.adapter.ReceivedOrderListOutAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.widget.DialogUtils;

import org.fabiomsr.moneytextview.MoneyTextView;

public class ReceivedOrderOutHolder extends BaseHolderRV<OrderListBean.ListBean> {
    private TextView headOrderid;
    private TextView headState;
    private RecyclerView headRv;
    private Button headOpen;
    private TextView headNum;
    private MoneyTextView headSeckillDiscount;
    private TextView headFreight;
    private Button headButton1;
    private Button headButton2;

    private ReceivedOrderInAdapter mAdapter;
    private ReceivedOrderListOutAdapter mReceivedOrderListOutAdapter;


    public ReceivedOrderOutHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        headButton1 = (Button) itemView.findViewById(R.id.head_button1);
        headButton2 = (Button) itemView.findViewById(R.id.head_button2);
        // The nested list and its adapter are built once per holder, starting with null data; each
        // bind only replaces the data.
        headRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ReceivedOrderInAdapter(context, null);
        headRv.setAdapter(mAdapter);
        // The cast requires the outer adapter to be a ReceivedOrderListOutAdapter, whose presenter
        // the confirm action uses.
        mReceivedOrderListOutAdapter = (ReceivedOrderListOutAdapter) adapter;
        innerClick innerClick = new innerClick();
        headOpen.setOnClickListener(innerClick);
    }
    @Override
    protected void onRefreshView(OrderListBean.ListBean bean, int position) {
        headOrderid.setText(bean.getOrderNo());
        // AppConstant maps the numeric state code to its display label.
        headState.setText(AppConstant.getOrderState(bean.getState()));
        headNum.setText("共 " + bean.getProductSum() + "件商品，合计 ");
        // The payment is narrowed to float because MoneyTextView takes a float amount.
        headSeckillDiscount.setAmount((float) bean.getPayment());
        headFreight.setText("含运费 " + bean.getFreightFee());
        // Cards collapse above two products: 5 details show the first 2 and a visible "点击展开"
        // button, while 2 or fewer show all with the button hidden.
        if (bean.getOrderDetails().size() > 2) {
            mAdapter.setDatas(bean.getOrderDetails().subList(0, 2));
            headOpen.setVisibility(View.VISIBLE);
            headOpen.setText("点击展开");
        } else {
            mAdapter.setDatas(bean.getOrderDetails());
            headOpen.setVisibility(View.GONE);
        }
        headButton1.setText("查看物流");
        // New listeners are attached on every bind and capture the current bean, so a recycled
        // card always acts on the order it now shows.
        headButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,OrderExpressDetailsActivity.class);
                // The logistics screen receives the order's id under "order_id", not the order
                // number used by the confirm action.
                intent.putExtra("order_id", bean.getId());
                ActivityLaunchUtils.startActivity(context,intent);
            }
        });
        headButton2.setText("确认收货");
        headButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive choice triggers the confirmation request; the negative
                // listener is empty.
                DialogUtils.showConfirm(context, "温馨提醒", "确定收货？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 确认收货
                        mReceivedOrderListOutAdapter.mOrderListPresenter.getConfirmOrder(bean.getOrderNo());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
    }

    /**
     * The toggle branches on the button's current text, which must exactly match the literals set
     * in onRefreshView; changing one literal without the other stops the toggling.
     */
    public class innerClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_open://点击展开
                    if (headOpen.getText().toString().equals("点击展开")) {
                        mAdapter.setDatas(bean.getOrderDetails());
                        headOpen.setText("点击收起");
                    } else if (headOpen.getText().toString().equals("点击收起")) {
                        // subList(0, 2) needs at least two details; this branch is reachable only
                        // because the button is visible solely when there are more than two.
                        mAdapter.setDatas(bean.getOrderDetails().subList(0, 2));
                        headOpen.setText("点击展开");
                    }
                    break;
            }
        }
    }
}
