/*
 * Implements ActAreaContract.View on the activity_actarea layout. It creates no presenter, and
 * every hook, including the loadData callback, has an empty body, so no product data is requested
 * or shown.
 */
package com.belmevex.weita.module.order.activity;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ActivityProductListResult;
import com.belmevex.weita.module.activities.activity.ActAreaContract;
import com.belmevex.weita.module.base.BaseActivity;

public class payActivity extends BaseActivity<ActAreaContract.Presenter> implements ActAreaContract.View {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_actarea;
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
    public void loadData(ActivityProductListResult data) {

    }
}
