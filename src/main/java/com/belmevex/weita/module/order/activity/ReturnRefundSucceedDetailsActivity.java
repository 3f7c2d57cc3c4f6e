/*
 * Inflates activity_return_refund_succeed_details and is opened by ReturnRefundsucceedActivity's
 * button; with no presenter and empty hooks, it only shows what that layout defines.
 */
package com.belmevex.weita.module.order.activity;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;

/**
 * 退货/退款成功详情页
 */
public class ReturnRefundSucceedDetailsActivity extends BaseActivity {


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_return_refund_succeed_details;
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


}
