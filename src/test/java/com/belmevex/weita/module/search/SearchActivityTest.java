/*
 * Robolectric tests of the search screen against the test server: typed keywords open the product
 * list, are kept in a history for each user, and bad input is refused. setUp builds and resumes a
 * fresh SearchActivity for each test. searchFor types a key, taps search and reports the keyword
 * of any product list started, or null if none was started. historyAfterReturning takes the
 * activity through pause to resume, which reloads the history, then lays the window out so the
 * list has rows to read.
 */
package com.belmevex.weita.module.search;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.search.library.EditLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Kept so tests can drive the lifecycle again after setup.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void setUp() {
        TestSupport.startServer();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
    }

    private EditLayout input() {
        return search.findViewById(R.id.et_search_inputKey);
    }

    /** Searches for the key with the search button; returns the keyword the product list was opened for. */
    private String searchFor(String key) {
        input().setText(key);
        TestSupport.click(search, R.id.tv_search_search);
        Intent started = shadowOf(search).getNextStartedActivity();
        // Null means the search was refused and no product list was started.
        return started == null ? null : started.getStringExtra(AppConstant.SearchKey);
    }

    /** Leaves for the results and comes back, as onResume reloads the history. */
    private List<String> historyAfterReturning() {
        // Going through restart and resume reloads the history, just as returning from the results
        // screen would.
        controller.pause().stop().restart().start().resume();
        View root = search.getWindow().getDecorView();
        // A fixed 480 by 800 layout gives the ListView child rows, which Browse.texts reads.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ListView list = search.findViewById(R.id.recyclerView);
        return Browse.texts(list);
    }

    @Test
    public void aKeywordOpensItsResultsAndIsKeptInTheHistory() {
        assertEquals("搜索商品", input().getEditText().getHint().toString());
        assertEquals("文胸", searchFor("文胸"));
        input().setText("暖阳");
        // The keyboard's search action is the second way to search and must behave like the
        // button.
        input().getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductListActivity results = Browse.next(search, ProductListActivity.class);
        Browse.waitForCount((RecyclerView) results.findViewById(R.id.recyclerview), 4);
        // After a search, the field is emptied.
        assertEquals("", input().getText().toString());
        TestSupport.click(results, R.id.rl_toolbar_search); // a new search replaces a plain keyword result
        assertEquals(SearchActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isFinishing());

        // Newest first: 暖阳 comes before 文胸.
        assertEquals(Arrays.asList("暖阳", "文胸"), historyAfterReturning());
        ListView list = search.findViewById(R.id.recyclerView);
        // Tapping the second history row searches for 文胸 again and moves it to the front.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("文胸", shadowOf(search).getNextStartedActivity().getStringExtra(AppConstant.SearchKey));
        assertEquals(Arrays.asList("文胸", "暖阳"), historyAfterReturning());
    }

    @Test
    public void anEmptyKeywordAndSpecialCharactersAreRefused() {
        // A full-width exclamation mark and a full-width letter are filtered out as they are
        // typed, which leaves the field empty.
        for (String typed : new String[]{"文胸！", "ｘ"}) {
            input().setText(typed);
            assertEquals("", input().getText().toString());
        }
        assertNull(searchFor(""));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Typing the hint text itself is refused as well, and neither refused search enters the
        // history.
        assertNull(searchFor("搜索商品"));
        assertEquals(Collections.emptyList(), historyAfterReturning());
        assertEquals(View.GONE, search.findViewById(R.id.rl_delete_search).getVisibility());
    }

    @Test
    public void eachUserHasItsOwnHistoryAndClearsOnlyThat() {
        searchFor("袜");
        TestSupport.logIn("13800000004", "123456"); // logging in drops the logged-out history
        // Once logged in, the earlier logged-out search for 袜 is no longer listed.
        assertEquals(Collections.emptyList(), historyAfterReturning());
        searchFor("泳衣");
        assertEquals(Collections.singletonList("泳衣"), historyAfterReturning());

        Hawk.deleteAll(); // logged out, as the settings screen does it
        assertEquals(Collections.emptyList(), historyAfterReturning());
        searchFor("袜子");
        assertEquals(Collections.singletonList("袜子"), historyAfterReturning());
        // Clearing asks for confirmation, and it empties only the logged-out history.
        TestSupport.click(search, R.id.rl_delete_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(Collections.emptyList(), historyAfterReturning());
        assertEquals(View.GONE, search.findViewById(R.id.rl_delete_search).getVisibility());

        TestSupport.logIn("13800000004", "123456");
        // Logging back in shows the user's own 泳衣, which the clear did not touch.
        assertEquals(Collections.singletonList("泳衣"), historyAfterReturning());
    }
}
