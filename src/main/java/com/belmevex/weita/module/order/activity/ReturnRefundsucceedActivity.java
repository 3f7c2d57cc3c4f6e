/*
 * Uses the same activity_return_refund_succeed layout as ReturnRefundActivity. Its one behaviour
 * is to open ReturnRefundSucceedDetailsActivity when return_succeed_btn is tapped.
 */
package com.belmevex.weita.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;

/**
 * 退货/退款成功
 */
public class ReturnRefundsucceedActivity extends BaseActivity {

    @BindView(R.id.return_succeed_btn)
    Button mReturnSucceedBtn;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_return_refund_succeed;
    }

    @Override
    protected void initInjector() {
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up views in this activity's window, so it runs after
        // super.onCreate rather than before it.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.return_succeed_btn)
    public void onViewClicked() {
        //点击查看退货退款详情
        Intent intent = new Intent(ReturnRefundsucceedActivity.this, ReturnRefundSucceedDetailsActivity.class);
        // Started with this activity as the context, so the details screen opens on top of it in
        // the same task.
        startActivity(intent);
    }
}
