/*
 * Exercises the favourites screen, CollectActivity, whose goods tab is page 0 and shops tab page
 * 1, for the account logged in before each test. Follows are made through the product page's
 * buttons or straight through HttpManager's API. open() then builds a new CollectActivity so its
 * lists load with them. row() lays a tab's list out and finds a row by its title text,
 * waitForRow() polls until that row comes or goes, and confirm() accepts the delete dialog.
 */
package com.belmevex.weita.module.setting.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.productdetail.ProductDetailActivity;
import com.belmevex.weita.module.supplier.SupplierActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Favourites of 13800010001, an account only these tests use. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * Replaced on each open() call, so a test always reads the screen it opened last; the
     * controller lets a test pause and resume it.
     */
    private ActivityController<CollectActivity> controller;
    private CollectActivity activity;

    @Before
    public void setUp() {
        // The default bus lives for the whole run, so a sticky event left by an earlier test could
        // reach an activity built here.
        EventBus.getDefault().removeAllStickyEvents();
        TestSupport.logIn("13800010001", "123456");
    }

    private void open(int tab) {
        // setup() takes the activity through create, start and resume, so the lists start loading;
        // idling the main looper then runs the tab switch and the work it posts.
        controller = Robolectric.buildActivity(CollectActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.collect_viewpager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int tab) {
        // Takes the fragment by its place in the manager's list, so it relies on the goods page
        // sitting at 0 and the shops page at 1.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** The row of the list on a tab whose title view shows the text, or null. */
    private View row(int tab, int titleId, String title) {
        RecyclerView rv = page(tab).findViewById(R.id.collect_rv);
        // A RecyclerView attaches rows only during layout, so it is measured and laid out at
        // exactly 1080 by 4000 pixels before the search; rows beyond that height are not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(titleId)).getText().toString())) return child;
        }
        return null;
    }

    private void waitForRow(final int tab, final int titleId, final String title, final boolean shown) {
        // With shown false this waits for the row to go, as after a deletion; each poll lays the
        // list out again through row().
        TestSupport.waitFor(() -> (row(tab, titleId, title) != null) == shown);
    }

    private void confirm(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title check makes sure the expected confirmation, for goods or for shops, is the one
        // accepted before its positive button is pressed.
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posts, so the deletion request is under way when confirm
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsMadeOnAProductPageShowAndOpen() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra(AppConstant.ProductId, "1006");
        final ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        // the follow buttons act once the product and its follow states are in
        TestSupport.waitFor(() -> "足悦纯棉船袜".equals(((TextView) product.findViewById(R.id.tv_product_des)).getText().toString()));
        TestSupport.settle();
        assertEquals("收藏", ((TextView) product.findViewById(R.id.rb_collection_product)).getText().toString());
        // The button's text turns from the follow label to the unfollow label only after the
        // follow has been made.
        TestSupport.click(product, R.id.rb_collection_product);
        TestSupport.waitFor(() -> "取消收藏".equals(((TextView) product.findViewById(R.id.rb_collection_product)).getText().toString()));
        TestSupport.click(product, R.id.ll_collect_supplier);
        TestSupport.waitFor(() -> "店铺收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        open(0);
        waitForRow(0, R.id.tv_collectgoods_heading, "足悦纯棉船袜", true);
        View goods = row(0, R.id.tv_collectgoods_heading, "足悦纯棉船袜");
        assertEquals("/双", ((TextView) goods.findViewById(R.id.tv_collectgoods_unit)).getText().toString());
        goods.performClick();
        // getNextStartedActivity removes the intent it returns, so the later shop check sees only
        // the intent that row's click started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1006", opened.getStringExtra(AppConstant.ProductId));

        open(1);
        waitForRow(1, R.id.collect_shop_shopname, "诸暨足悦袜业有限公司", true);
        View shop = row(1, R.id.collect_shop_shopname, "诸暨足悦袜业有限公司");
        assertEquals("棉袜 运动袜", ((TextView) shop.findViewById(R.id.collect_shop_shopmsg)).getText().toString());
        shop.performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("303", opened.getStringExtra(AppConstant.SupplierId));
    }

    @Test
    public void removesSelectedProductsAfterConfirmationAndLeavesEditModeWhenNoneAreLeft() {
        // blockingFirst waits for each follow to be answered, so both products are favourites
        // before the screen opens.
        HttpManager.getApiService().followProduct("1007").blockingFirst();
        HttpManager.getApiService().followProduct("1008").blockingFirst();
        open(0);
        waitForRow(0, R.id.tv_collectgoods_heading, "足悦中筒运动袜", true);
        TestSupport.click(activity, R.id.collect_edit);
        assertEquals("完成", ((TextView) activity.findViewById(R.id.collect_edit)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.tv_collectgoods_heading, "足悦中筒运动袜").findViewById(R.id.cb_select_single).getVisibility());

        // With nothing selected, delete shows a toast and no dialog.
        TestSupport.click(activity, R.id.collect_delete);
        assertEquals("请选中要删除的商品", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // a tap on a row in edit mode selects it instead of opening it
        row(0, R.id.tv_collectgoods_heading, "足悦中筒运动袜").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.click(activity, R.id.collect_delete);
        confirm("取消商品收藏");
        waitForRow(0, R.id.tv_collectgoods_heading, "足悦中筒运动袜", false);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(0, R.id.tv_collectgoods_heading, "海韵连体显瘦泳衣"));

        // all of them: the empty list ends edit mode
        TestSupport.click(activity, R.id.cb_select_all);
        // The select-all tap also takes in every other favourite still listed, so this deletion
        // leaves the goods list empty.
        TestSupport.click(activity, R.id.collect_delete);
        confirm("取消商品收藏");
        TestSupport.waitFor(() -> page(0).findViewById(R.id.collect_goods_empty).getVisibility() == View.VISIBLE);
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.collect_edit)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.collect_bottom).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_transparent_edition).getVisibility());

        // a later load shows the list again, out of edit mode
        HttpManager.getApiService().followProduct("1007").blockingFirst();
        // Here the later load comes from pausing and resuming the same screen, not from building a
        // new one.
        controller.pause().resume();
        waitForRow(0, R.id.tv_collectgoods_heading, "足悦中筒运动袜", true);
        assertEquals(View.GONE, page(0).findViewById(R.id.collect_goods_empty).getVisibility());
        View left = row(0, R.id.tv_collectgoods_heading, "足悦中筒运动袜");
        assertEquals(View.GONE, left.findViewById(R.id.cb_select_single).getVisibility());
        left.performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Same flow on the shops tab with suppliers 301 and 304, except that the row's own checkbox is
     * tapped rather than the row; the empty-selection toast is the same text the goods tab shows.
     */
    @Test
    public void removesSelectedShopsAfterConfirmation() {
        HttpManager.getApiService().followSupplier("301").blockingFirst();
        HttpManager.getApiService().followSupplier("304").blockingFirst();
        open(1);
        waitForRow(1, R.id.collect_shop_shopname, "广州柔美内衣有限公司", true);
        TestSupport.click(activity, R.id.collect_edit);
        TestSupport.click(activity, R.id.collect_delete);
        assertEquals("请选中要删除的商品", ShadowToast.getTextOfLatestToast());

        row(1, R.id.collect_shop_shopname, "广州柔美内衣有限公司").findViewById(R.id.cb_select_single).performClick();
        TestSupport.click(activity, R.id.collect_delete);
        confirm("取消店铺收藏");
        waitForRow(1, R.id.collect_shop_shopname, "广州柔美内衣有限公司", false);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(1, R.id.collect_shop_shopname, "晋江海韵泳装有限公司"));
    }
}
