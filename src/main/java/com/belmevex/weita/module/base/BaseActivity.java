/*
 * An abstract Activity base for screens that use a presenter and RxLifecycle. onCreate sets the
 * layout, binds ButterKnife views, then calls initInjector, initData, initViews and
 * updateViews(false) in that order. Its IBaseView loading and error callbacks do nothing unless
 * overridden, and bindToLife lets presenters tie Rx streams to this Activity's lifecycle.
 */
package com.belmevex.weita.module.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @描述：Activity基类：布局、ButterKnife绑定、Presenter注入，然后 initData → initViews → updateViews
 */
public abstract class BaseActivity<T extends IBasePresenter> extends RxAppCompatActivity implements IBaseView {

    protected T mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the bound fields would find no
        // views.
        setContentView(attachLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        // Injection runs first, so whatever it sets up, such as mPresenter, is ready when initData
        // and initViews run.
        initInjector();
        initData();
        initViews();
        updateViews(false);
    }

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void updateViews(boolean isRefresh);

    /**
     * 把toolbar设为ActionBar
     */
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, boolean showTitle, int titleRes) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
            actionBar.setDisplayShowTitleEnabled(showTitle);
            // A titleRes of 0 means no title is set.
            if (titleRes != 0) actionBar.setTitle(titleRes);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this Activity instead of navigating up to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ButterKnife binding is released so the bound view fields are cleared once the
        // Activity is destroyed.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public <X> LifecycleTransformer<X> bindToLife() {
        // Gives presenters an RxLifecycle transformer, so streams composed with it end with this
        // Activity's lifecycle.
        return this.<X>bindToLifecycle();
    }
}
