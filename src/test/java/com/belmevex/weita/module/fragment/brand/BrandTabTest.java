/*
 * Drives the brand tab of the running main screen and checks its two lists. The top list holds six
 * categories. The bottom list of recommended brands loads pages as the enclosing scroll view
 * reaches its end, and starts again from the first page after a pull-to-refresh. Every count is
 * reached by polling, so each step waits for the network load it started.
 */
package com.belmevex.weita.module.fragment.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.fragment.brand.adapter.BranTopListdAdapter;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.main.MainScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrandTabTest {

    /**
     * Polls until the adapter holds exactly count items, so a list that overshoots never satisfies
     * it.
     */
    private static void waitForCount(final RecyclerView list, final int count) {
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void topCategoriesAndRecommendedBrandsLoadPageByPageAndAPullStartsOver() {
        MainActivity activity = MainScreen.start();
        MainScreen.tab(activity, R.id.tab_favorites);
        View brand = MainScreen.shown(activity).getView();
        RecyclerView top = brand.findViewById(R.id.topRecyclerView);
        final RecyclerView list = brand.findViewById(R.id.bottomRecyclerView);
        waitForCount(list, 10);
        BranTopListdAdapter topAdapter = (BranTopListdAdapter) top.getAdapter();
        assertEquals(6, topAdapter.getItemCount());
        assertEquals("文胸", topAdapter.getItem(0).getCategoryName());
        assertEquals("保暖", topAdapter.getItem(5).getCategoryName());

        // The scrolling container sits two levels above the bottom list. Scrolling it far past its
        // content reaches the end and asks for the next page, so 10 become 12. A second scroll,
        // once settled, adds nothing.
        View scroll = (View) list.getParent().getParent();
        scroll.scrollBy(0, 100000);
        waitForCount(list, 12);
        scroll.scrollBy(0, 100000);
        TestSupport.settle();
        assertEquals(12, list.getAdapter().getItemCount());

        final SmartRefreshLayout refresh = brand.findViewById(R.id.bandSmartRefreshLayout);
        refresh.autoRefresh();
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                // Both conditions are needed: the refresh must have finished and the list must be
                // back to the first page of 10 before scrolling again.
                return !refresh.isRefreshing() && list.getAdapter().getItemCount() == 10;
            }
        });
        // The view goes back to the top first, so the scroll below reaches the end again and has
        // to load page two anew.
        scroll.scrollTo(0, 0);
        scroll.scrollBy(0, 100000);
        waitForCount(list, 12);
    }
}
