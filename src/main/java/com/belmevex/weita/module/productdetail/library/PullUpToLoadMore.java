/*
 * Two-page vertical pager: children are laid out at the container's size, one under the other, and
 * scrollY picks the page, 0 for the first and getHeight() for the second. bottomScrollVIewIsInTop
 * holds the current page. Interception decides when a drag belongs to the container, onTouchEvent
 * follows the finger, and on release a Scroller animates to one of the two pages.
 */
package com.belmevex.weita.module.productdetail.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上拉查看图文详情：两页上下排列，各占满一屏。第一页滚到底后继续上拉翻到第二页；
 * 第二页里的列表在顶部（PublicStaticClass.IsTop）时下拉翻回第一页。
 */
public class PullUpToLoadMore extends ViewGroup {

    /**
     * true：第二页（图文详情）已翻到顶部显示
     */
    public boolean bottomScrollVIewIsInTop = false;

    private final Scroller scroller;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private BottomScrollViewIsTopListener bottomScrollViewIsTopListener;

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBottomScrollViewIsTopListener(BottomScrollViewIsTopListener listener) {
        this.bottomScrollViewIsTopListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child i spans i*height to (i+1)*height; in a 1000 px container the second child runs
        // from 1000 to 2000.
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
        // Skipped while an animation runs; otherwise a relayout snaps back to the current page so
        // a size change keeps it in view.
        if (scroller.isFinished()) {
            scrollTo(0, bottomScrollVIewIsInTop ? getHeight() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // lastY starts at the down point, so after interception the first move in
                // onTouchEvent shifts the content by the whole distance dragged so far.
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy counts from the down point: with a touch slop of 16 px, -20 px counts as an
                // upward drag while -10 px stays with the child.
                if (!bottomScrollVIewIsInTop) {
                    // 第一页已到底，手指继续上移
                    return dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
                }
                // 第二页里的列表在顶部，手指下移
                return dy > touchSlop && PublicStaticClass.IsTop && !getChildAt(1).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which raises scrollY; the clamp keeps it
                // between the first page at 0 and the second at getHeight().
                int dy = (int) (lastY - event.getY());
                lastY = event.getY();
                int y = Math.max(0, Math.min(getHeight(), getScrollY() + dy));
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖过五分之一屏就翻页，否则回到原来那页
                int moved = Math.abs(getScrollY() - (bottomScrollVIewIsInTop ? getHeight() : 0));
                // Example: on the first page with height 1000, a release at scrollY 250 gives
                // moved 250 > 200 and flips to the second page; at 150 it eases back to 0.
                if (moved > getHeight() / 5) {
                    if (bottomScrollVIewIsInTop) {
                        scrollToTop();
                    } else {
                        scrollToBottom();
                    }
                } else {
                    smoothScrollTo(bottomScrollVIewIsInTop ? getHeight() : 0);
                }
                return true;
        }
        return true;
    }

    /**
     * 翻到第二页（图文详情），它里面的列表从顶部开始
     */
    public void scrollToBottom() {
        // Set before the flip, so a pull back is allowed even before the second page reports any
        // scroll.
        PublicStaticClass.IsTop = true;
        setBottomIsTop(true);
        smoothScrollTo(getHeight());
    }

    /**
     * 翻回第一页
     */
    public void scrollToTop() {
        setBottomIsTop(false);
        smoothScrollTo(0);
    }

    private void setBottomIsTop(boolean isTop) {
        bottomScrollVIewIsInTop = isTop;
        if (bottomScrollViewIsTopListener != null) {
            bottomScrollViewIsTopListener.scrollViewIsTop(isTop);
        }
    }

    private void smoothScrollTo(int y) {
        // Animates from the current scrollY by the remaining distance over 300 ms. postInvalidate
        // leads to computeScroll, which keeps scrolling and invalidating until the Scroller
        // finishes.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface BottomScrollViewIsTopListener {
        void scrollViewIsTop(boolean isTop);
    }
}
