/*
 * Binds one pending-payment order card: header texts, a nested goods list limited to two items
 * until expanded, and two fixed buttons to close the trade or pay. onFindViews builds the inner
 * PenPayOrderInAdapter and one InnerClick listener for the expand and action buttons.
 * onRefreshView fills the texts, passes the order number to the inner adapter and chooses the
 * collapsed or full goods list. Closing goes through the presenter of the owning
 * PenPayOrderOutAdapter with the order number and row position. Paying opens a PaymentDialog, and
 * on success the hosting OrderActivity switches to its delivered-order fragment.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.content.DialogInterface;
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
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.module.order.adapter.PenPayOrderInAdapter;
import com.belmevex.weita.module.order.adapter.PenPayOrderOutAdapter;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.belmevex.weita.widget.PaymentDialog;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * 待付款列表：一个订单，可关闭交易或去支付
 */
public class PenPayOrderOutHolder extends BaseHolderRV<OrderListBean.ListBean> {
    private TextView headOrderid;
    private TextView headState;
    private RecyclerView headRv;
    private Button headOpen;
    private TextView headNum;
    private MoneyTextView headSeckillDiscount;
    private TextView headFreight;
    private Button headButton1;
    private Button headButton2;

    /**
     * Created once per holder; its rows and order number are replaced on each bind.
     */
    private PenPayOrderInAdapter mAdapter;

    public PenPayOrderOutHolder(Context context, ViewGroup parent, BaseAdapterRV adapter) {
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
        headRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PenPayOrderInAdapter(context, null);
        headRv.setAdapter(mAdapter);
        // One listener is shared by the expand button and both action buttons, and dispatches on
        // the view id.
        InnerClick innerClick = new InnerClick();
        headOpen.setOnClickListener(innerClick);
        headButton1.setOnClickListener(innerClick);
        headButton2.setOnClickListener(innerClick);
    }

    @Override
    protected void onRefreshView(OrderListBean.ListBean bean, int position) {
        headOrderid.setText(bean.getOrderNo());
        headState.setText(AppConstant.getOrderState(bean.getState()));
        headNum.setText("共 " + bean.getProductSum() + "件商品，合计 ");
        headSeckillDiscount.setAmount((float) bean.getPayment());
        headFreight.setText("含运费 " + bean.getFreightFee());
        // The inner rows read this order number back to open the details screen.
        mAdapter.setOrderNo(bean.getOrderNo());
        // More than two items shows the first two plus the expand button in its collapsed label;
        // otherwise all items show and the button is hidden.
        if (bean.getOrderDetails().size() > 2) {
            mAdapter.setDatas(bean.getOrderDetails().subList(0, 2));
            headOpen.setVisibility(View.VISIBLE);
            headOpen.setText("点击展开");
        } else {
            mAdapter.setDatas(bean.getOrderDetails());
            headOpen.setVisibility(View.GONE);
        }
        // The labels are fixed because every order in this list awaits payment.
        headButton1.setText("关闭交易");
        headButton2.setText("去支付");
    }

    /**
     * Reads the inherited bean and position fields at click time, so every action targets the
     * order currently bound to this holder.
     */
    private class InnerClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_open://点击展开
                    if (headOpen.getText().toString().equals("点击展开")) {
                        mAdapter.setDatas(bean.getOrderDetails());
                        headOpen.setText("点击收起");
                    } else {
                        // subList(0, 2) is reached only while the button is visible, which
                        // requires more than two items.
                        mAdapter.setDatas(bean.getOrderDetails().subList(0, 2));
                        headOpen.setText("点击展开");
                    }
                    break;
                case R.id.head_button1://关闭交易
                    // Confirming asks the owning adapter's presenter to close the order, passing
                    // the number and row position. The cancel listener does nothing.
                    DialogUtils.showConfirm(context, "温馨提醒", "确定关闭订单吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PenPayOrderOutAdapter) adapter).mPresenter.getCloseOrder(bean.getOrderNo(), position);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    break;
                case R.id.head_button2://去支付
                    // A new dialog is built on each tap. Every callback dismisses it, and unlike
                    // the details screen none of them leaves the list.
                    final PaymentDialog paymentDialog = new PaymentDialog(context);
                    paymentDialog.setDialogStateListener(new PaymentDialog.DialogStateListener() {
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
                            // Success also casts the context to OrderActivity to switch fragments,
                            // so this holder must be shown inside an OrderActivity.
                            ToastUtils.show("支付成功");
                            paymentDialog.dismiss();
                            ((OrderActivity) context).setDeliveredOrderFragment();
                        }

                        @Override
                        public void unInstallWeiXin() {
                            ToastUtils.show("请安装微信");
                            paymentDialog.dismiss();
                        }
                    });
                    // Not cancelable, so it closes only through the listener callbacks.
                    paymentDialog.setCancelable(false);
                    paymentDialog.show();
                    // The order number and price are set after show(). The price is the bound
                    // order's payment narrowed to float.
                    paymentDialog.setOrderNo(bean.getOrderNo());
                    paymentDialog.setOrderPrice((float) bean.getPayment());
                    break;
            }
        }
    }
}
