/*
 * Shows one entry of the after-sale list: the order number, the creation time, a nested list with
 * the refund's first product row, and two buttons. onFindViews builds the nested
 * AfterSaleInAdapter once per holder. onRefreshView pushes the refund's product sum, fee, refund
 * number and first item into that adapter, and AfterSaleInHolder reads them from there. The first
 * button starts a service contact through AliYWIMHelper. The second button appears only for
 * after-sale state 10; it asks for confirmation and then asks the list presenter to cancel the
 * refund.
 */
package com.belmevex.weita.module.order.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.order.AfterSaleListBean;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.order.adapter.AfterSaleInAdapter;
import com.belmevex.weita.module.order.adapter.AfterSaleOutAdapter;
import com.belmevex.weita.widget.DialogUtils;

/*
 * 退款单外部的holder
 */
public class AfterSaleOutHolder extends BaseHolderRV<AfterSaleListBean.ListBean> {

    private TextView headOrderid;
    private TextView headTime;
    private RecyclerView headRv;
    private LinearLayout button;
    private Button headButton1;
    private Button headButton2;
    //需要展示的内部适配器
    private AfterSaleInAdapter mInAdapter;




    public AfterSaleOutHolder(Context context, ViewGroup root, BaseAdapterRV adapter) {
        super(context, root, adapter, R.layout.item_faterslae_head);
    }

    @Override
    public void onFindViews(View rootView) {

        // One listener serves both buttons and tells them apart by view id.
        innerClick innerClick = new innerClick();

        headOrderid = (TextView) rootView.findViewById(R.id.head_orderid);
        headTime = (TextView) rootView.findViewById(R.id.head_time);
        headRv = (RecyclerView) rootView.findViewById(R.id.head_rv);
        button = (LinearLayout) rootView.findViewById(R.id.button);
        headButton1 = (Button) rootView.findViewById(R.id.head_button1);
        headButton2 = (Button) rootView.findViewById(R.id.head_button2);

        headRv.setLayoutManager(new LinearLayoutManager(context));
        // Created once per holder with no data. Each bind replaces its data, so a recycled holder
        // reuses this adapter for the next refund.
        mInAdapter = new AfterSaleInAdapter(context, null);
        headRv.setAdapter(mInAdapter);

        //绑定内部添加点击事件
        headButton1.setOnClickListener(innerClick);
        headButton2.setOnClickListener(innerClick);
    }


    @Override
    protected void onRefreshView(AfterSaleListBean.ListBean bean, int position) {
        headOrderid.setText(bean.getOrderNo());
        String createDate = bean.getCreateDate();
        // Shows the first 11 characters of createDate. The value must be non-null and at least 11
        // characters long, or this line throws.
        headTime.setText(createDate.substring(0,11));
        //数量以及退款金额
        mInAdapter.setProductSum(bean.getProductSum());
        mInAdapter.setrefundFee(bean.getRefundFee());
        // With no items the reused holder's items, refund number and cancel button are cleared.
        if (bean.getAfterSaleDetailVOList() == null || bean.getAfterSaleDetailVOList().size() == 0) {
            mInAdapter.setDatas(new ArrayList());
            mInAdapter.setrefundNo(null);
            headButton2.setVisibility(View.GONE);
        }else {
            // 只显示第一条数据
            mInAdapter.setDatas(bean.getAfterSaleDetailVOList().subList(0, 1));
            // AfterSaleInHolder puts this stored refund number into the intent when its row is
            // tapped.
            mInAdapter.setrefundNo(bean.getRefundNo());

            // headButton1's text is set only in this branch. For a refund with no items, the
            // button keeps whatever text it already had.
            headButton1.setText("客服介入");

            // Only after-sale state 10 shows the cancel button and every other state hides it, so
            // a reused holder does not keep the button from an earlier bind.
            if (bean.getAfterSaleState() == 10) {
                headButton2.setText("取消退款");
                headButton2.setVisibility(View.VISIBLE);
            }else {
                headButton2.setVisibility(View.GONE);

            }

        }


    }

    public class innerClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatch is by id; a click from any other view falls through both cases and does
            // nothing.
            switch (v.getId()) {
                case R.id.head_button1:
                    //客服介入
                    AliYWIMHelper.getInstance().startServiceContact(context);


                    break;
                case R.id.head_button2: {
                    //取消退款
                    DialogUtils.showConfirm(context, "温馨提醒", "确定取消退款？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //点击确定后后的执行


                                    AfterSaleOutAdapter afterSaleOutAdapter = (AfterSaleOutAdapter) adapter;
                                    // Runs only after the user confirms. bean is read at that
                                    // moment from the field the holder inherits, and the cancel
                                    // request goes through the presenter held by the outer
                                    // AfterSaleOutAdapter.
                                    afterSaleOutAdapter.mAfterSaleListPresenter.getCancelAfterSale(bean.getRefundNo());

                                }


                            }, new DialogInterface.OnClickListener() {
                                // The dialog's negative choice does nothing and leaves the refund
                                // as it is.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });


                }
                break;

            }
        }


    }
}
