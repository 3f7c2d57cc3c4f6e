// Stand-in of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): pull down to refresh (on the support
// SwipeRefreshLayout), scroll past the end of its content to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) loadmore();
                }
            });
        } else if (content != null) {
            content.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !v.canScrollVertically(1)) loadmore();
                }
            });
        }
    }

    /**
     * No footer view is shown while loading more. The loading flag only blocks repeat calls until
     * finishLoadmore clears it.
     */
    private void loadmore() {
        if (!enableLoadmore || loadmoreFinished || loading || isRefreshing() || loadmoreListener == null) return;
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /** Shows the refresh spinner and calls the refresh listener, as a pull would. */
    public void autoRefresh() {
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        loading = false;
    }
}
