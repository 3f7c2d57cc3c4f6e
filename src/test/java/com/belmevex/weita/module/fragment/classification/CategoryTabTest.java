/*
 * Checks the category tab's two panes. Selecting a first-level row on the left marks it and fills
 * the right list with that row's children. A failed load swaps the content for an empty view, and
 * tapping that view reloads. TestSupport.networkDown switches failure on, and the @After method
 * switches it off so a failing test cannot leave the next test offline.
 */
package com.belmevex.weita.module.fragment.classification;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @After
    public void networkUp() {
        TestSupport.networkDown(false);
    }

    /**
     * Compares the right list's texts with the expected ones as an exact ordered list, so missing,
     * extra or reordered entries keep it waiting.
     */
    private static void waitForRight(final View view, final String... texts) {
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return Browse.texts(view.findViewById(R.id.recyclerview_secondAndthree)).equals(Arrays.asList(texts));
            }
        });
    }

    @Test
    public void theFirstLevelShowsTheSelectedRowsChildrenAndAFailureOffersAReload() {
        MainActivity activity = MainScreen.start();
        MainScreen.tab(activity, R.id.tab_nearby);
        View view = MainScreen.shown(activity).getView();
        waitForRight(view, "女士文胸", "无钢圈文胸", "聚拢文胸");
        RecyclerView left = view.findViewById(R.id.recyclerview_classification);
        assertEquals(8, left.getAdapter().getItemCount());
        // Row 0 starts selected, with its marker visible.
        assertTrue(left.getChildAt(0).findViewById(R.id.view_classification_select).isShown());

        // Selecting row 1 moves the marker: it shows on row 1 and hides on row 0.
        left.getChildAt(1).performClick();
        waitForRight(view, "女士内裤", "棉质内裤", "蕾丝内裤", "男士内裤", "平角裤");
        assertTrue(left.getChildAt(1).findViewById(R.id.view_classification_select).isShown());
        assertFalse(left.getChildAt(0).findViewById(R.id.view_classification_select).isShown());

        // With the network down, selecting row 2 fails: the empty view appears and the category
        // pane hides.
        TestSupport.networkDown(true);
        left.getChildAt(2).performClick();
        final View empty = view.findViewById(R.id.rl_category_empty);
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return empty.isShown();
            }
        });
        assertFalse(view.findViewById(R.id.ll_category).isShown());

        TestSupport.networkDown(false);
        // After the reload, the right list shows the same children as at the start and the two
        // panes swap back.
        empty.performClick();
        waitForRight(view, "女士文胸", "无钢圈文胸", "聚拢文胸");
        assertFalse(empty.isShown());
        assertTrue(view.findViewById(R.id.ll_category).isShown());
    }
}
