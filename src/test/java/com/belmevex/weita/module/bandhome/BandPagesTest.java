/*
 * Covers preferred brands reached from the favorites tab, the A-Z list of all brands with its
 * letter bar, and brand search. Each test ends by tapping a brand and checking that the next
 * started intent opens SupplierActivity with the expected supplier and brand ids. The server is
 * started before each test.
 */
package com.belmevex.weita.module.bandhome;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.search.BandSearchActivity;
import com.belmevex.weita.module.search.SearchActivity;
import com.belmevex.weita.module.search.library.EditLayout;
import com.belmevex.weita.module.supplier.SupplierActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Preferred brands, all brands A-Z and brand search, each opening the supplier shop of a brand. */
@RunWith(RobolectricTestRunner.class)
public class BandPagesTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Reads the intent the given screen started last. The component and both id extras must match.
     */
    private static void assertShopOpened(android.app.Activity from, String supplierId, String brandId) {
        Intent shop = shadowOf(from).getNextStartedActivity();
        assertEquals(SupplierActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(supplierId, shop.getStringExtra(AppConstant.SupplierId));
        assertEquals(brandId, shop.getStringExtra(AppConstant.BrandId));
    }

    /**
     * Opens preferences directly and waits for the same 17 items the category path shows.
     */
    private static BandPreferenceActivity preferences() {
        BandPreferenceActivity a = Robolectric.buildActivity(BandPreferenceActivity.class).setup().get();
        Browse.waitForCount((RecyclerView) a.findViewById(R.id.rv_sub_band), 17);
        return a;
    }

    @Test
    public void preferredBrandsOfACategoryOpenTheirShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.tab_favorites);
        final RecyclerView top = main.findViewById(R.id.topRecyclerView);
        // The favorites tab's top list of six categories loads from the server.
        TestSupport.waitFor(() -> Browse.count(top) == 6);
        // Tapping a category opens its preferences page.
        Browse.tapItem(top, "内裤");
        BandPreferenceActivity prefs = Browse.next(main, BandPreferenceActivity.class);
        RecyclerView grid = prefs.findViewById(R.id.rv_sub_band);
        Browse.waitForCount(grid, 17); // 8 categories, 9 brands
        // Item 2 is the header of the chosen category.
        assertEquals("内裤", ((TextView) Browse.item(grid, 2).findViewById(R.id.tv_bp_head)).getText().toString());

        Browse.item(grid, 4).performClick(); // 内裤's second brand, Lovely Lace
        // The shop opened has supplier 301 and brand 202.
        assertShopOpened(prefs, "301", "202");
    }

    @Test
    public void allBrandsJumpByLetterAndOpenTheirShop() {
        BandPreferenceActivity prefs = preferences();
        // The "more" control in the first item opens the A-Z list.
        Browse.item((RecyclerView) prefs.findViewById(R.id.rv_sub_band), 0).findViewById(R.id.rl_check_more).performClick();
        AllBandActivity all = Browse.next(prefs, AllBandActivity.class);
        RecyclerView list = all.findViewById(R.id.rv_all_band);
        Browse.waitForCount(list, 6);
        assertEquals("9号针织", ((TextView) Browse.item(list, 0).findViewById(R.id.tv_band_name)).getText().toString());

        View letters = all.findViewById(R.id.letterListView);
        // 8.5/28 of the bar's height is the middle of the ninth of 28 equal bands, which the
        // comment gives as "H".
        float y = letters.getHeight() * 8.5f / 28; // "H"
        // Arguments are down time, event time, action, x, y and meta state; x 5 is just inside the
        // bar's left edge.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView hint = all.findViewById(R.id.tv_hint_text);
        assertEquals("H", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        TestSupport.settle();
        // After the jump settles, row 1, the first brand under that letter, is at the top.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
        // Lifting the finger hides the letter hint.
        assertEquals(View.GONE, hint.getVisibility());

        // This brand opens supplier 304 with brand 206.
        Browse.tapItem(list, "海韵");
        assertShopOpened(all, "304", "206");
    }

    @Test
    public void aBrandSearchOpensTheFoundBrandsShop() {
        // Started directly so that search opens in brand mode.
        AllBandActivity all = Robolectric.buildActivity(AllBandActivity.class).setup().get();
        TestSupport.click(all, R.id.rl_toolbar_search);
        SearchActivity search = Browse.next(all, SearchActivity.class);
        EditLayout input = search.findViewById(R.id.et_search_inputKey);
        // The hint shows that the search screen is searching brands.
        assertEquals("搜索品牌", input.getEditText().getHint().toString());
        // The search for "lace" finds one brand, with the same shop ids, 301 and 202, as the
        // preferences test.
        input.setText("lace");
        TestSupport.click(search, R.id.tv_search_search);

        BandSearchActivity found = Browse.next(search, BandSearchActivity.class);
        RecyclerView list = found.findViewById(R.id.rv_search_band);
        Browse.waitForCount(list, 1);
        Browse.item(list, 0).performClick();
        assertShopOpened(found, "301", "202");
        // Cancel on the results starts the all-brands list again.
        TestSupport.click(found, R.id.tv_canCel_search);
        assertEquals(AllBandActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
    }
}
