/*
 * Checks the product list screen against the test server. It covers sorting, refreshing and paging
 * a category list, hiding prices until login, and the empty view for no results and for a failed
 * load. The tap helper clicks a sort control and waits for a full first page of 20 whose first
 * title matches, so a list still showing the old order cannot pass.
 */
package com.belmevex.weita.module.product.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void setUp() {
        // Only the server is started; these tests begin logged out, and one logs in midway.
        TestSupport.startServer();
    }

    private static ProductListActivity open(Intent intent) {
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
    }

    private static String firstName(RecyclerView rv) {
        return ((TextView) Browse.item(rv, 0).findViewById(R.id.product_title)).getText().toString();
    }

    /**
     * Both conditions matter, because the count can already be 20 before the sorted page arrives,
     * as on a second tap.
     */
    private static void tap(ProductListActivity a, int id, String first) {
        final RecyclerView rv = a.findViewById(R.id.recyclerview);
        TestSupport.click(a, id);
        TestSupport.waitFor(() -> Browse.count(rv) == 20 && first.equals(firstName(rv)));
    }

    @Test
    public void sortsRefreshesAndPagesAListToItsLastPage() {
        ProductListActivity a = open(intent().putExtra(AppConstant.Title, "袜子").putExtra(AppConstant.CategoryId, "100181")
                .putExtra(AppConstant.CategoryLevel, 1).putExtra(AppConstant.FromHome, true));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // The first page holds 20 items, and scrolling to the end loads the remaining 2; a further
        // scroll loads nothing, which shows that 22 is the last page.
        Browse.waitForCount(rv, 20);
        Browse.scrollToEnd(rv);
        Browse.waitForCount(rv, 22);
        Browse.scrollToEnd(rv);
        assertEquals(22, Browse.count(rv));

        tap(a, R.id.tv_price, "足悦纯棉船袜");
        // A second tap on the price control puts a different product first, so each tap changes
        // the sort.
        tap(a, R.id.tv_price, "足悦纯色学生袜");
        // Paging still reaches 22 after the re-sort replaced the list with its first page.
        Browse.scrollToEnd(rv);
        Browse.waitForCount(rv, 22);
        tap(a, R.id.tv_sales, "足悦纯棉船袜");

        Browse.item(rv, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first item after the sales sort opens the detail screen with its product id as the
        // extra.
        assertEquals("1006", detail.getStringExtra(AppConstant.ProductId));
    }

    @Test
    public void pricesShowOnlyAfterLoggingInFromTheLoginBar() {
        ProductListActivity a = open(intent().putExtra(AppConstant.BannerId, 2).putExtra(AppConstant.Title, "暖冬特惠"));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Four items load from the banner's list while logged out.
        Browse.waitForCount(rv, 4);
        View bar = a.findViewById(R.id.layout_login);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While logged out, the login bar shows and each row's price stays hidden.
        assertEquals(View.GONE, Browse.item(rv, 0).findViewById(R.id.product_price).getVisibility());
        bar.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Logging in while this screen is open updates it in place without reopening: the bar
        // hides, the price shows and tv_product_price stays hidden.
        TestSupport.logIn("13800000004", "123456");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, Browse.item(rv, 0).findViewById(R.id.product_price).getVisibility());
        assertEquals(View.GONE, Browse.item(rv, 0).findViewById(R.id.tv_product_price).getVisibility());
    }

    @Test
    public void anEmptyResultAndAFailureShowTheEmptyView() {
        // A search with no matches shows the empty view with the no-products text and hides the
        // list container.
        ProductListActivity a = open(intent().putExtra(AppConstant.SearchKey, "没有这种商品").putExtra(AppConstant.Title, "没有这种商品"));
        TestSupport.waitFor(() -> a.findViewById(R.id.rl_pdList_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无相关商品", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_pdList_contain).getVisibility());

        // A banner id the server fails on leads to the same empty view, this time with the
        // network-error text.
        ProductListActivity b = open(intent().putExtra(AppConstant.BannerId, 99).putExtra(AppConstant.Title, "没有的专题"));
        TestSupport.waitFor(() -> b.findViewById(R.id.rl_pdList_empty).getVisibility() == View.VISIBLE);
        assertEquals("网络错误", ((TextView) b.findViewById(R.id.tv_state)).getText().toString());
    }
}
