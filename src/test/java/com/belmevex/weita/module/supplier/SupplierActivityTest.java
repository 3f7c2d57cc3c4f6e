/*
 * Drives the shop screen, SupplierActivity, against the server TestSupport starts before each
 * test. It covers product paging and sorting, the category and brand panels that filter the
 * products, the details tab with its brand tags, and following the shop, which needs a log-in.
 * open() launches the shop through launchActivity and builds the activity from the intent that
 * launch started. products(), first() and tapAndWait() read and re-sort its product list through
 * Browse.
 */
package com.belmevex.weita.module.supplier;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.Browse;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.supplier.fragment.SupplierDetailFragment;
import com.example.library.AutoFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupplierActivityTest {

    private SupplierActivity shop;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Opens the shop the way the brand pages and the product page do. */
    private SupplierActivity open(String supplierId, String brandId) {
        Context app = RuntimeEnvironment.getApplication();
        if (brandId == null) SupplierActivity.launchActivity(app, supplierId);
        else SupplierActivity.launchActivity(app, supplierId, brandId);
        // The shadow application holds the intent launchActivity started, and building from it
        // gives the activity exactly the extras launchActivity put.
        shop = Robolectric.buildActivity(SupplierActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        return shop;
    }

    private RecyclerView products() {
        return shop.findViewById(R.id.recyclerView);
    }

    private String first() {
        return ((TextView) Browse.item(products(), 0).findViewById(R.id.product_title)).getText().toString();
    }

    private void tapAndWait(int id, String first) {
        TestSupport.click(shop, id);
        // A count of 20 shows the first page was reloaded for the new order. When no scroll came
        // between two taps the count is already 20, so the first title is what shows the new order
        // has arrived.
        TestSupport.waitFor(() -> Browse.count(products()) == 20 && first.equals(first()));
    }

    /**
     * Shop 303 loads 20 products, then 2 more once scrolled to the end. A second tap on the price
     * header brings another product to the top, and the sales sort puts back the one the first
     * price tap did.
     */
    @Test
    public void aShopSortsAndPagesItsProducts() {
        open("303", null);
        Browse.waitForCount(products(), 20);
        Browse.scrollToEnd(products());
        Browse.waitForCount(products(), 22);

        tapAndWait(R.id.tv_price, "足悦纯棉船袜");
        Browse.scrollToEnd(products());
        Browse.waitForCount(products(), 22);
        tapAndWait(R.id.tv_price, "足悦纯色学生袜");
        tapAndWait(R.id.tv_sales, "足悦纯棉船袜");
    }

    /**
     * Opened with brand 202, the shop shows 1 product and its brand tab that brand's name. As the
     * asserted texts show, the brand panel lists into rv_supplier_subCategory and the category
     * panel into rv_supplier_subBand. After a category is picked, the brand panel offers one brand
     * fewer.
     */
    @Test
    public void theCategoryAndBrandPanelsFilterTheProducts() {
        open("301", "202");
        Browse.waitForCount(products(), 1);
        TextView brandTab = shop.findViewById(R.id.tv_all_band);
        TestSupport.waitFor(() -> "Lovely Lace".equals(brandTab.getText().toString()));

        TestSupport.click(shop, R.id.tv_all_band);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.view_bg).getVisibility());
        RecyclerView brands = shop.findViewById(R.id.rv_supplier_subCategory);
        TestSupport.waitFor(() -> Browse.texts(brands).equals(Arrays.asList("全部品牌", "柔美", "Lovely Lace")));
        Browse.tapItem(brands, "全部品牌");
        Browse.waitForCount(products(), 7);

        TestSupport.click(shop, R.id.tv_all);
        RecyclerView categories = shop.findViewById(R.id.rv_supplier_subBand);
        TestSupport.waitFor(() -> Browse.texts(categories).equals(Arrays.asList("全部商品", "文胸", "内裤", "塑身衣")));
        Browse.tapItem(categories, "文胸");
        Browse.waitForCount(products(), 2);
        assertEquals("文胸", ((TextView) shop.findViewById(R.id.tv_all)).getText().toString());
        TestSupport.click(shop, R.id.tv_all_band);
        TestSupport.waitFor(() -> Browse.texts(brands).equals(Arrays.asList("全部品牌", "柔美")));
    }

    @Test
    public void theDetailsShowTheShopAndItsBrandsOpenTheirProducts() {
        open("301", null);
        TestSupport.waitFor(() -> "广州柔美内衣有限公司".equals(((TextView) shop.findViewById(R.id.tv_supplier_name)).getText().toString()));
        ((TabLayout) shop.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Settling lets the details tab load; its fragment is then found by type, not by position.
        TestSupport.settle();
        View details = null;
        for (Fragment f : shop.getSupportFragmentManager().getFragments())
            if (f instanceof SupplierDetailFragment) details = Browse.item((RecyclerView) f.getView().findViewById(R.id.recyclerView), 0);
        assertEquals("2010-03-15", ((TextView) details.findViewById(R.id.tv_open_date)).getText().toString());
        AutoFlowLayout tags = details.findViewById(R.id.afl_sub_band);
        assertEquals(Arrays.asList("柔美", "Lovely Lace"), Browse.texts(tags));

        // Tapping the second tag opens ProductListActivity, whose list loads 1 product.
        tags.getChildAt(1).performClick();
        ProductListActivity list = Browse.next(shop, ProductListActivity.class);
        Browse.waitForCount((RecyclerView) list.findViewById(R.id.recyclerview), 1);
    }

    /**
     * Logged out, the shop shows its login layout, and the follow button starts LoginActivity
     * instead of following. Logging in while the screen stays open enables following. The reopened
     * screen reads the followed state back from the server, and a tap then unfollows.
     */
    @Test
    public void followingAShopNeedsALoginAndThenToggles() {
        open("304", null);
        TestSupport.settle();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.layout_login).getVisibility());
        TestSupport.click(shop, R.id.ll_collection_bg);
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        TestSupport.logIn("13800050001", "123456");
        TextView follow = shop.findViewById(R.id.tv_collection);
        TestSupport.settle();
        assertEquals("收藏商家", follow.getText().toString());
        TestSupport.click(shop, R.id.ll_collection_bg);
        TestSupport.waitFor(() -> "已收藏".equals(follow.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        open("304", null); // the state comes from the server when the shop opens again
        TextView again = shop.findViewById(R.id.tv_collection);
        TestSupport.waitFor(() -> "已收藏".equals(again.getText().toString()));
        TestSupport.settle(); // the sticky LoginEvent reads the state once more: let that answer land first
        TestSupport.click(shop, R.id.ll_collection_bg);
        TestSupport.waitFor(() -> "收藏商家".equals(again.getText().toString()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
