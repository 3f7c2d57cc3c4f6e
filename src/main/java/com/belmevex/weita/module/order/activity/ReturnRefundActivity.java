/*
 * Shows the refund-succeeded layout and binds its button. Every lifecycle hook and the click
 * handler for return_succeed_btn have empty bodies, so the screen only shows what the layout
 * itself defines.
 */
package com.belmevex.weita.module.order.activity;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;

public class ReturnRefundActivity extends BaseActivity {


    @BindView(R.id.return_succeed_btn)
    Button mReturnRefundDetials;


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


    /**
     * ButterKnife routes taps on return_succeed_btn here, but the body is empty, so a tap has no
     * effect.
     */
    @OnClick(R.id.return_succeed_btn)
    public void onViewClicked() {
    }
}
