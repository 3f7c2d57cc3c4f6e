/*
 * An abstract Fragment base for presenter-driven screens. onAttach stores the host Activity as
 * mContext. onCreateView inflates the layout, binds ButterKnife views to it, then calls
 * initInjector, initViews and updateViews(false). Unlike BaseActivity it has no initData step.
 * View bindings are released in onDestroyView, since a fragment's view can be torn down and
 * rebuilt while the fragment itself lives on.
 */
package com.belmevex.weita.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @描述：Fragment基类：布局、ButterKnife绑定，然后 initInjector → initViews → updateViews
 */
public abstract class BaseFragment<T extends IBasePresenter> extends RxFragment implements IBaseView {

    protected T mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity is stored here, not the passed context, so mContext can be used where
        // an Activity is needed.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(attachLayoutRes(), container, false);
        // Binding targets the inflated root, because the fragment's own view is not set until this
        // method returns.
        mUnbinder = ButterKnife.bind(this, rootView);
        initInjector();
        initViews();
        updateViews(false);
        return rootView;
    }

    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, boolean showTitle, int titleRes) {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
            actionBar.setDisplayShowTitleEnabled(showTitle);
            if (titleRes != 0) actionBar.setTitle(titleRes);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, clears view fields for each view lifecycle of the
        // fragment.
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
        // Streams composed with this transformer are ended by this fragment's lifecycle.
        return this.<X>bindToLifecycle();
    }
}
