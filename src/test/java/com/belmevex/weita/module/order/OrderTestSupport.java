package com.belmevex.weita.module.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmevex.common.base.BaseAdapterRV;
import com.belmevex.common.base.BaseHolderRV;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.order.OrderListBean;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the order tests: my orders opened on a tab as the Me tab opens it, an order's card found by the
 * product it holds, a time left as a details screen shows it, confirming the dialogs, and a pull on a refresh layout.
 */
public final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** OrderActivity on the tab the Me tab's entry names (page 1..4; 0 is the all-orders entry). */
    public static OrderActivity openOrders(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        if (page > 0) intent.putExtra("fromWhere", "MineFragment").putExtra("page", page);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    public static <F extends Fragment> F tab(OrderActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The tab's order list, once the server's answer has filled it. */
    public static RecyclerView loadedList(final Fragment tab) {
        final RecyclerView rv = (RecyclerView) tab.getView().findViewById(R.id.order_recyclerview);
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return rv.getAdapter().getItemCount() > 0;
            }
        });
        return rv;
    }

    /** The position of the card whose order holds the product, or -1. */
    public static int position(RecyclerView rv, String productName) {
        List<?> list = ((BaseAdapterRV<?>) rv.getAdapter()).listData;
        for (int i = 0; i < list.size(); i++)
            for (OrderListBean.ListBean.OrderDetailsBean line : ((OrderListBean.ListBean) list.get(i)).getOrderDetails())
                if (line.getProductName().equals(productName)) return i;
        return -1;
    }

    /** The card (scrolled into view) of the order that holds the product. */
    public static View card(RecyclerView rv, String productName) {
        int p = position(rv, productName);
        if (p < 0) throw new AssertionError("no order of " + productName);
        rv.scrollToPosition(p);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        BaseHolderRV<?> h = (BaseHolderRV<?>) rv.findViewHolderForAdapterPosition(p);
        return h.itemView;
    }

    /** A details screen's time left as it shows the seconds it received: all whole hours, then minutes and seconds. */
    public static String timeLeft(long seconds) {
        return String.format(Locale.ROOT, "%02d时%02d分%02d秒", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Presses "确定" on the dialog on screen. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull on the refresh layout: the stand-in's autoRefresh does what the end of a pull does (a drag's end
     * waits for the spinner's animation, which runs only as the screen is drawn, and the test host draws nothing).
     */
    public static void pull(View layout) {
        ((SmartRefreshLayout) layout).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
