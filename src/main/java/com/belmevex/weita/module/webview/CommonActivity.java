/*
 * Shows a web page inside the app, with the toolbar title taken from the launching intent's
 * "TITLE" extra and the address from its "URL" extra. initViews sets up the toolbar, the title and
 * the WebView settings, and updateViews loads the page.
 */
package com.belmevex.weita.module.webview;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseActivity;

/**
 * 网页：extras "TITLE" 标题，"URL" 地址（首页外链轮播）
 */
public class CommonActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        initToolBar(mToolbar, true, false, 0);
        mToolbarTitle.setText(getIntent().getStringExtra("TITLE"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The extra is read again on each call, so a refresh reloads the same address.
        mWebView.loadUrl(getIntent().getStringExtra("URL"));
    }

}
