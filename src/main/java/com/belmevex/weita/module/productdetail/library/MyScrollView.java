/*
 * ScrollView that reports each scroll change to a single ScrollListener: it sends the new scrollY
 * every time, plus top, bottom or not-bottom callbacks worked out from it.
 */
package com.belmevex.weita.module.productdetail.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能回调滚动位置的 ScrollView：每次滚动报告 scrollY，到顶、到底、离开底部时另行通知
 */
public class MyScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScroll(t);
        // At t 0 onScrollToTop fires and the bottom check still runs, so one change can report
        // both top and notBottom.
        if (t == 0) {
            scrollListener.onScrollToTop();
        }
        // Bottom means the visible window reaches the end of the first child: a 2000 px child, an
        // 800 px view and t 1200 give 2000 >= 2000. With no child, notBottom is sent.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            scrollListener.onScrollToBottom();
        } else {
            scrollListener.notBottom();
        }
    }

    public interface ScrollListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScroll(int scrollY);

        void notBottom();
    }
}
