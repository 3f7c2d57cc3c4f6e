package com.belmevex.weita.module.goodcart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.bean.goodscart.GoodCartListsBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The way into the order screen: a cart filled through the app's API, then the cart screen's "结算". */
public final class CheckoutSupport {

    private CheckoutSupport() {
    }

    /** Logs in, empties the account's cart and puts {productId, skuId, count} rows into it. */
    public static void fillCart(String mobile, String[]... rows) {
        TestSupport.logIn(mobile, "123456");
        List<Map<String, Object>> carts = new ArrayList<>();
        for (GoodCartListsBean.ShopCartListBean shop : HttpManager.getApiService().getGooDCartListsDatas().blockingFirst().getData().getShopCartList())
            for (GoodCartListsBean.ShopCartListBean.SpuListBean spu : shop.getSpuList())
                for (GoodCartListsBean.ShopCartListBean.SpuListBean.SkulistBean sku : spu.getSkulist())
                    carts.add(row(spu.getProductid(), sku.getSkuid(), 0));
        for (String[] r : rows) carts.add(row(r[0], r[1], Integer.parseInt(r[2])));
        Map<String, List<Map<String, Object>>> body = new HashMap<>();
        body.put("shopCarts", carts);
        HttpManager.getApiService().addToGoodCart(body).blockingFirst();
    }

    private static Map<String, Object> row(String productId, String skuId, int n) {
        Map<String, Object> m = new HashMap<>();
        m.put("type", 1001);
        m.put("productId", productId);
        m.put("productNum", n);
        m.put("skuId", skuId);
        return m;
    }

    /** Opens the cart, selects all and presses "结算": the order screen it starts, set up. */
    public static ActivityController<MyOrderActivity> checkout(String mobile, String[]... rows) {
        fillCart(mobile, rows);
        final GoodCartActivity cart = Robolectric.buildActivity(GoodCartActivity.class).setup().get();
        final RecyclerView rv = cart.findViewById(R.id.rv_purchase);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        TestSupport.click(cart, R.id.cb_select_all);
        TestSupport.click(cart, R.id.tv_payMoney);
        Intent next = shadowOf(cart).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrderActivity.class, next).setup();
    }

    /** The texts of the visible text views under v, in order, joined by '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
