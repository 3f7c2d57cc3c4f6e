package com.belmevex.weita.module.goodcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the cart and product page tests: the shop 13800000006 (used by no other test) and its cart on the
 * server, read and set through the app's own ApiService; laying out a screen and finding its views.
 */
public final class CartFixture {
    public static final String MOBILE = "13800000006";

    private CartFixture() {
    }

    public static void logIn() {
        TestSupport.logIn(MOBILE, "123456");
    }

    /** The cart on the server: "skuId:type" (1 normal, 2 flash sale) to the count. */
    public static Map<String, Integer> cart() {
        Map<String, Integer> m = new TreeMap<>();
        List<GoodCartListsBean.ShopCartListBean> shops = HttpManager.getApiService().getGooDCartListsDatas().blockingFirst().getData().getShopCartList();
        for (GoodCartListsBean.ShopCartListBean shop : shops)
            for (GoodCartListsBean.ShopCartListBean.SpuListBean spu : shop.getSpuList())
                for (GoodCartListsBean.ShopCartListBean.SpuListBean.SkulistBean sku : spu.getSkulist())
                    m.put(sku.getSkuid() + ":" + sku.getType(), sku.getProductNum());
        return m;
    }

    /** Empties the cart, then puts in each skuId its total: setCart("100101", 5, "100801", 2). */
    public static void setCart(Object... skuAndCount) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String key : cart().keySet()) items.add(item(key.split(":")[0], 0));
        for (int i = 0; i < skuAndCount.length; i += 2) items.add(item((String) skuAndCount[i], (Integer) skuAndCount[i + 1]));
        if (items.isEmpty()) return;
        Map<String, List<Map<String, Object>>> body = new HashMap<>();
        body.put("shopCarts", items);
        HttpManager.getApiService().addOrUpdateOrDeleteGoodCart(body).blockingFirst();
    }

    private static Map<String, Object> item(String skuId, int n) {
        Map<String, Object> m = new HashMap<>();
        m.put("skuId", skuId);
        m.put("productNum", n);
        return m;
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Builds and starts an activity that closeAll() closes again. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes what start() opened, so no page of a test stays subscribed to the app's events. */
    public static void closeAll() {
        for (ActivityController<?> c : OPENED) c.pause().stop().destroy();
        OPENED.clear();
    }

    /** Measures and lays out the window as on a 1080x1920 phone, so lists make their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views with this id whose text is this text (any text when null), in tree order. */
    public static List<View> findAll(View root, int id, String text) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return found;
        if (root.getId() == id && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), id, text));
        return found;
    }

    public static View find(View root, int id, String text) {
        List<View> found = findAll(root, id, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The list row (direct child of a view with listId) that holds this view. */
    public static View up(View v, int listId) {
        while (((View) v.getParent()).getId() != listId) v = (View) v.getParent();
        return v;
    }

    /** The list row that holds the view with this id and text. */
    public static View row(View root, int listId, int id, String text) {
        View v = find(root, id, text);
        if (v == null) throw new AssertionError("no view showing " + text);
        return up(v, listId);
    }

    /** Clicks the view and waits for a new toast, which must read `toast`. */
    public static void clickForToast(View view, String toast) {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
