package com.belmevex.weita.module.goodcart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;

import static org.robolectric.Shadows.shadowOf;

/** The way into the order screen: a cart set through the app's API, then the cart screen's "结算". */
public final class CheckoutSupport {

    private CheckoutSupport() {
    }

    /** Logs in, sets the cart to these skuId/count pairs, opens it, selects all and presses "结算": the order screen it starts, set up (CartFixture.closeAll() closes both). */
    public static MyOrderActivity checkout(String mobile, Object... skuAndCount) {
        TestSupport.logIn(mobile, "123456");
        CartFixture.setCart(skuAndCount);
        final GoodCartActivity cart = CartFixture.start(GoodCartActivity.class, null);
        final RecyclerView rv = cart.findViewById(R.id.rv_purchase);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        TestSupport.click(cart, R.id.cb_select_all);
        TestSupport.click(cart, R.id.tv_payMoney);
        Intent next = shadowOf(cart).getNextStartedActivity();
        return CartFixture.start(MyOrderActivity.class, next);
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
