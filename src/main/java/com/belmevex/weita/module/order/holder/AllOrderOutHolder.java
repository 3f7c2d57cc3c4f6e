/*
 * Renders one order card in the all-orders list: order number, status, item count, total, freight,
 * a nested list of the order's products, and action buttons that depend on the order state.
 * onFindViews builds the nested RecyclerView and its AllOrderInAdapter once per holder and
 * attaches the click listeners. onRefreshView rebinds the texts and chooses which buttons show and
 * how many products appear. Clicks read the holder's currently bound bean. They then open dialogs
 * that call the presenter on the outer AllOrderOutAdapter, start another screen, or toggle the
 * nested list between its first two products and all of them.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.module.order.activity.OrderExpressDetailsActivity;
import com.belmevex.weita.module.order.adapter.AllOrderInAdapter;
import com.belmevex.weita.module.order.adapter.AllOrderOutAdapter;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.PaymentDialog;

import org.fabiomsr.moneytextview.MoneyTextView;

public class AllOrderOutHolder extends BaseHolderRV<OrderListBean.ListBean> {

    private TextView headOrderid;
    private TextView headState;
    private RecyclerView headRv;
    private TextView headNum;
    /**
     * Shows the order's payment total as an amount, set from getPayment cast to float.
     */
    private MoneyTextView headSeckillDiscount;
    private TextView headFreight;
    private Button headButton1;
    private Button headButton2;
    /**
     * Container for both action buttons, hidden as a whole in states that have no actions.
     */
    private LinearLayout button;
    /**
     * Expand/collapse toggle whose own label is its state: the expand text means collapsed and the
     * collapse text means expanded.
     */
    private Button headOpen;

    public AllOrderOutHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
        super(context, parent, adapter, R.layout.item_order_head);
    }

    /**
     * Nested adapter owned by this holder. It is created once in onFindViews and refilled on every
     * bind, so a recycled card reuses it instead of making a new adapter per order.
     */
    private AllOrderInAdapter mAllOrderInAdapter;
    @Override
    public void onFindViews(View itemView) {
        headOrderid = (TextView) itemView.findViewById(R.id.head_orderid);
        headState = (TextView) itemView.findViewById(R.id.head_state);
        headRv = (RecyclerView) itemView.findViewById(R.id.head_rv);
        headNum = (TextView) itemView.findViewById(R.id.head_Num);
        headSeckillDiscount = (MoneyTextView) itemView.findViewById(R.id.head_seckill_discount);
        headFreight = (TextView) itemView.findViewById(R.id.head_freight);
        headButton1 = (Button) itemView.findViewById(R.id.head_button1);
        headButton2 = (Button) itemView.findViewById(R.id.head_button2);
        button = (LinearLayout) itemView.findViewById(R.id.button);
        headOpen = (Button) itemView.findViewById(R.id.head_open);

        headRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data; onRefreshView supplies the products on each bind.
        mAllOrderInAdapter = new AllOrderInAdapter(context,null);
        headRv.setAdapter(mAllOrderInAdapter);

        // One listener instance serves both action buttons and branches on the clicked view id and
        // the bound order's state.
        InnerClickListener innerClickListener = new InnerClickListener();
        headButton1.setOnClickListener(innerClickListener);
        headButton2.setOnClickListener(innerClickListener);

        innerClick innerClick1 = new innerClick();
        headOpen.setOnClickListener(innerClick1);
    }


    @Override
    protected void onRefreshView(OrderListBean.ListBean bean, int position) {
        headOrderid.setText(bean.getOrderNo());
        // AppConstant maps the numeric state code to its display text.
        headState.setText(AppConstant.getOrderState(bean.getState()));
        headNum.setText("共 "+bean.getProductSum()+"件商品，合计 ");
        headSeckillDiscount.setAmount((float)bean.getPayment());
        headFreight.setText("含运费 "+bean.getFreightFee());

        LogUtils.e("allorderoutholder state="+bean.getState());

        // The order number is set on the nested adapter on every bind, so product-row taps open
        // this order rather than the order a recycled card showed before.
        mAllOrderInAdapter.setOrderNo(bean.getOrderNo());
        // Each handled state sets the visibility of the container and of both buttons, because
        // recycled views still carry the previous order's settings.
        switch (bean.getState()){
            case 10://待付款
                button.setVisibility(View.VISIBLE);
                headButton2.setVisibility(View.VISIBLE);
                headButton1.setVisibility(View.VISIBLE);
                // These labels match what the click listener does in state 10: button1 closes the
                // order and button2 starts payment.
                headButton1.setText("关闭交易");
                headButton2.setText("去支付");
                break;
            case 20://待发货
                headButton1.setVisibility(View.GONE);
                headButton2.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                break;
            case 30://待收货
                button.setVisibility(View.VISIBLE);
                headButton2.setVisibility(View.VISIBLE);
                headButton1.setVisibility(View.VISIBLE);

                // In state 30 the listener makes button1 open the shipment tracking screen and
                // button2 confirm receipt.
                headButton1.setText("查看物流");
                headButton2.setText("确认收货");
                break;
            case 90://已完成
                button.setVisibility(View.GONE);
                headButton2.setVisibility(View.GONE);
                headButton1.setVisibility(View.GONE);
                headButton2.setText("删除订单");
                break;
            case 4001://删除
                // Only button2 is kept here, and the listener turns it into a delete confirmation.
                button.setVisibility(View.VISIBLE);
                headButton2.setVisibility(View.VISIBLE);
                headButton1.setVisibility(View.GONE);
                headButton2.setText("删除订单");
                break;
        }

        // States 10 and 4001 show only the first product, with no toggle. Otherwise more than two
        // products show the first two plus the toggle, and two or fewer show all. Example: five
        // products in state 30 give two rows and the expand label.
        if (bean.getState() == 10 || bean.getState() == 4001){
            // subList(0,1) assumes the order has at least one product. It returns a view backed by
            // the bean's own list.
            mAllOrderInAdapter.setDatas(bean.getOrderDetails().subList(0,1));
            headOpen.setVisibility(View.GONE);
        }else if (bean.getOrderDetails().size()>2){
            // subList(0,2) has enough items here, because this branch runs only when size is above
            // 2.
            mAllOrderInAdapter.setDatas(bean.getOrderDetails().subList(0,2));
            headOpen.setVisibility(View.VISIBLE);
            // The label is reset on every bind so a recycled card does not stay expanded for a
            // different order.
            headOpen.setText("点击展开");
        }else {
            mAllOrderInAdapter.setDatas(bean.getOrderDetails());
            headOpen.setVisibility(View.GONE);
        }
    }



    /**
     * Handles both action buttons. bean and position are the holder's inherited fields read at
     * click time, so each action targets the order bound when the tap happens.
     */
    private class InnerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_button1:
                    // Button1 acts only in states 10 and 30; in any other state a tap does
                    // nothing.
                    if (bean.getState() == 10){
                        // Closing asks for confirmation first. Confirm passes the order number and
                        // list position to the outer adapter's presenter; cancel only shows a
                        // toast.
                        new AlertDialog.Builder(context)
                                .setTitle("关闭交易")
                                .setMessage("是否要关闭当前订单")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AllOrderOutAdapter) adapter).mAllOrderListPresenter.getCloseOrder(bean.getOrderNo(),position);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.show("您已取消");
                            }
                        }).show();
                    }else if (bean.getState() == 30){

                        // Opens the express details screen with the order's id, not its order
                        // number, under the key order_id.
                        Intent intent = new Intent();
                        intent.setClass(context, OrderExpressDetailsActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("order_id", bean.getId());//压入数据
                        intent.putExtras(mBundle);
                        ActivityLaunchUtils.startActivity(context,intent);
                    }

                    break;
                case R.id.head_button2:
                    // Button2 covers four states: payment for 10, receipt confirmation for 30, and
                    // deletion for 90 and 4001.
                    if (bean.getState() == 10){
                        // A new PaymentDialog is made for each tap, and every listener callback
                        // dismisses it. zhiFuBaoPaySuccess also calls setDeliveredOrderFragment on
                        // the context, so the context must then be an OrderActivity.
                        PaymentDialog paymentDialog =  new PaymentDialog(context);
                        paymentDialog.setDialogStateListener(new PaymentDialog.DialogStateListener(){
                            @Override
                            public void dialogDismiss() {
                                paymentDialog.dismiss();
                            }

                            @Override
                            public void zhiFuBaoPayFailed() {
                                ToastUtils.show("支付失败");
                                paymentDialog.dismiss();

                            }

                            @Override
                            public void zhiFuBaoPaySuccess() {
                                ToastUtils.show("支付成功");
                                paymentDialog.dismiss();
                                ((OrderActivity)context).setDeliveredOrderFragment();
                            }

                            @Override
                            public void unInstallWeiXin() {
                                ToastUtils.show("请安装微信");
                                paymentDialog.dismiss();
                            }

                        });
                        // Not cancelable, so back presses and outside taps leave it open and only
                        // the callbacks close it.
                        paymentDialog.setCancelable(false);
                        paymentDialog.show();
                        // The order number and amount come from the bean bound at tap time, with
                        // payment cast to float.
                        paymentDialog.setOrderNo(bean.getOrderNo());
                        paymentDialog.setOrderPrice((float)bean.getPayment());

                    }else if (bean.getState() == 30){
                        // Receipt confirmation passes only the order number to the presenter,
                        // unlike close and delete, which also pass the list position.
                        new AlertDialog.Builder(context)
                                .setTitle("确认收货")
                                .setMessage("是否要确认收货？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AllOrderOutAdapter) adapter).mAllOrderListPresenter.getConfirmOrder(bean.getOrderNo());

                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.show("您已取消");
                            }
                        }).show();

                    }else if (bean.getState() == 90){
                        // The delete branches for states 90 and 4001 call the same presenter
                        // method with the order number and position; they differ only in the state
                        // they check.
                        new AlertDialog.Builder(context)
                                .setTitle("删除订单")
                                .setMessage("是否要删除当前订单")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AllOrderOutAdapter) adapter).mAllOrderListPresenter.getAllorerDeleteDatas(bean.getOrderNo(),position);

                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.show("您已取消");
                            }
                        }).show();
                    }else if (bean.getState() == 4001){
                        new AlertDialog.Builder(context)
                                .setTitle("删除订单")
                                .setMessage("是否要删除当前订单")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AllOrderOutAdapter) adapter).mAllOrderListPresenter.getAllorerDeleteDatas(bean.getOrderNo(),position);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.show("您已取消");
                            }
                        }).show();
                    }

                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Toggles the nested product list. The toggle is visible only when the order has more than two
     * products and is not in state 10 or 4001, so collapsing with subList(0,2) always has enough
     * items.
     */
    public class innerClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_open:
                    // The label decides the direction: collapsed shows every product and switches
                    // the label, expanded goes back to the first two. Example: with five products
                    // the first tap shows five rows and the next shows two.
                    if (headOpen.getText().toString().equals("点击展开")){
                        mAllOrderInAdapter.setDatas(bean.getOrderDetails());
                        headOpen.setText("点击收起");
                    }else if (headOpen.getText().toString().equals("点击收起")){
                        mAllOrderInAdapter.setDatas(bean.getOrderDetails().subList(0,2));
                        headOpen.setText("点击展开");
                    }

                    break;
                default:
                    break;
            }
        }
    }


}
