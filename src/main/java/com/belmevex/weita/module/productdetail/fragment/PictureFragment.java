/*
 * Shows HTML product detail in a WebView inside a MyScrollView and keeps PublicStaticClass.IsTop
 * saying whether that scroll view is at its top. The HTML can arrive through setDatas before or
 * after the view exists. Both onCreateView and setDatas call showDetail, so whichever runs second
 * does the load.
 */
package com.belmevex.weita.module.productdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.productdetail.library.MyScrollView;
import com.belmevex.weita.module.productdetail.library.PublicStaticClass;

/**
 * 图文详情：商品的 detail（HTML）显示在 WebView 里，滚动位置同 ParmFragment 一样写进 PublicStaticClass.IsTop
 */
public class PictureFragment extends BaseFragment {
    @BindView(R.id.wv_product_detail)
    WebView wvProductDetail;
    @BindView(R.id.oneScrollview)
    MyScrollView oneScrollview;

    /**
     * 详情可能在视图创建前到达，先存起来
     */
    private String detail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // oneScrollview is used right after the base call returns, so the views must already be
        // bound by then.
        oneScrollview.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onScrollToBottom() {
            }

            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScroll(int scrollY) {
                // True only at scrollY 0; PullUpToLoadMore reads this flag before allowing a pull
                // back to the first page.
                PublicStaticClass.IsTop = scrollY == 0;
            }

            @Override
            public void notBottom() {
            }
        });
        showDetail();
        return rootView;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_product_picture;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    public void setDatas(String detail) {
        this.detail = detail;
        showDetail();
    }

    private void showDetail() {
        // Skips while the view is unbound or no detail is stored; the stored detail is loaded on
        // the later call.
        if (wvProductDetail != null && detail != null) {
            // Null base URL and null history URL; the string is loaded as UTF-8 HTML.
            wvProductDetail.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
        }
    }
}
