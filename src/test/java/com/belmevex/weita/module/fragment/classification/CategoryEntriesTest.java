/*
 * Opens the category tab against the test server, picks the socks row on the left and taps two
 * entries in the right list. Each tap must start a product list for its own category. The started
 * screen is taken from main through Browse.next, and each product list is polled until its product
 * count is reached.
 */
package com.belmevex.weita.module.fragment.classification;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.main.MainActivity;
import com.belmevex.weita.module.product.list.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A second-level header or a child on the category tab opens the product list of that category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryEntriesTest {

    @Test
    public void aHeaderOrAChildOpensItsProducts() {
        TestSupport.startServer();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.tab_nearby);
        final RecyclerView left = main.findViewById(R.id.recyclerview_classification);
        final RecyclerView right = main.findViewById(R.id.recyclerview_secondAndthree);
        // Waits for the eight first-level rows and for the default right-hand content before
        // tapping, since both arrive from the server.
        TestSupport.waitFor(() -> Browse.count(left) == 8 && Browse.withText(right, "女士文胸") != null);
        Browse.tapItem(left, "袜子");
        TestSupport.waitFor(() -> Browse.withText(right, "船袜") != null);

        // A child entry passes its category id and opens with the search title, listing 11
        // products.
        Browse.tapItem(right, "船袜");
        ProductListActivity child = Browse.next(main, ProductListActivity.class);
        assertEquals("100183", child.getIntent().getStringExtra(AppConstant.CategoryId));
        assertEquals("搜索商品", ((TextView) child.findViewById(R.id.tv_search_title)).getText().toString());
        Browse.waitForCount((RecyclerView) child.findViewById(R.id.recyclerview), 11);

        // A header entry passes category level 2 instead, and its list holds 20 products.
        Browse.tapItem(right, "棉袜");
        ProductListActivity header = Browse.next(main, ProductListActivity.class);
        assertEquals(2, header.getIntent().getIntExtra(AppConstant.CategoryLevel, 0));
        Browse.waitForCount((RecyclerView) header.findViewById(R.id.recyclerview), 20);
    }
}
