/*
 * Lets the user pick which lines of an order go into an after-sale request and returns them to the
 * caller. The screen opens for a result with an order number and preselected sku keys, then asks
 * the presenter for the returnable lines. It shows those lines in AftersaleSelectNumAdapter with
 * the given keys ticked. The select-all box overrides every row, and submit sends the ticked lines
 * back as a serialized list and finishes.
 */
package com.belmevex.weita.module.order.aftersale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.belmevex.common.base.Global;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.AftersaleResult;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AftersaleSelectNumberActivity extends BaseActivity<AftersaleContract.Presenter> implements AftersaleContract.View {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_aftersale_all)
    CheckBox cbAftersaleAll;
    @BindView(R.id.recyclerview_aftersale_selectnum)
    RecyclerView recyclerviewAftersaleSelectnum;
    @BindView(R.id.btn_aftersale_submit)
    Button btnAftersaleSubmit;

    private AftersaleSelectNumAdapter mAftersaleSelectNumAdapter;

    /**
     * These stay empty when the intent carries no extras at all.
     */
    private String orderNo = "";
    private String skuId = "";
    public static void launchActivity(Context context, String orderNo, String skuId) {
        Intent intent = new Intent(context,AftersaleSelectNumberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.orderNo,orderNo);
        bundle.putString(AppConstant.SkuId,skuId);
        intent.putExtras(bundle);
        // The context is cast to Activity, so callers must pass one; request code 100 is the code
        // the caller's result handler receives.
        ActivityLaunchUtils.startActivityForResult((Activity) context,intent,100);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aftersale_selectnumber;
    }

    @Override
    protected void initInjector() {
        // Uses the single-argument constructor, which sets the list view that refundProGet reports
        // to.
        mPresenter = new AftersalePresenter(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        initToolBar(toolbar,true,false,0);
        toolbarTitle.setText("选择数量");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            orderNo = bundle.getString(AppConstant.orderNo);
            skuId = bundle.getString(AppConstant.SkuId);
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Global.mContext,LinearLayoutManager.VERTICAL,false);
        recyclerviewAftersaleSelectnum.setLayoutManager(linearLayoutManager);
        recyclerviewAftersaleSelectnum.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this,R.color.gray_back))
        .thickness(20).create());
        // Starts with no rows; loadData fills it once the request returns.
        mAftersaleSelectNumAdapter = new AftersaleSelectNumAdapter(null);
        recyclerviewAftersaleSelectnum.setAdapter(mAftersaleSelectNumAdapter);

        // Either state overrides all rows, including those preselected by skuId.
        cbAftersaleAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mAftersaleSelectNumAdapter.setAllCheck(true);
                }else {
                    mAftersaleSelectNumAdapter.setAllCheck(false);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Requests the returnable lines for the order; the results arrive in loadData.
        mPresenter.refundProGet(orderNo);
    }

    @OnClick(R.id.btn_aftersale_submit)
    public void onViewClicked() {
        HashSet<OrderDetailsBean.GetOrderDetailsBean> set = mAftersaleSelectNumAdapter.getDataSet();
        // Copied into an ArrayList, which is Serializable, so it can go into the bundle; the order
        // follows the HashSet, not the screen.
        List<OrderDetailsBean.GetOrderDetailsBean> list = new ArrayList<>(set);
        // The class only labels the intent; it is handed back through setResult, not started.
        Intent intent = new Intent(this,AftersaleDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.List, (Serializable)list);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void loadData(AftersaleResult object) {
        // Keys are added before setNewData so the first bind of each row already sees them.
        mAftersaleSelectNumAdapter.setCheckId(skuId);
        mAftersaleSelectNumAdapter.setNewData(object.getProList());
    }
}
