package com.belmevex.weita.module.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.http.manager.HttpManager;
import com.belmevex.weita.model.bean.order.OrderDetailsBean;
import com.belmevex.weita.model.bean.order.OrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the after-sale tests: account 13800000009 and its seeded orders (stubs/server/orders.json), looked up and,
 * where a test needs a request to start from, applied for through the app's own ApiService; and the steps the
 * screens share (a list row laid out, the confirm dialog, the bottom sheet, the activity started last).
 */
public final class AfterSales {
    public static final String MOBILE = "13800000009";

    private AfterSales() {
    }

    /** Answers "确定" in the confirm dialog shown last (DialogUtils.showConfirm). */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view at a position of a list, laid out as a screen would. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position);
        return h.itemView;
    }

    /** Picks an entry of the BottomListSheetDialog shown last. */
    public static void pick(int position) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V hit = find(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) return hit;
            }
        return null;
    }

    /** Starts the activity the app asked for last. */
    public static <A extends Activity> A next(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("not started: " + type + " but " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void logIn() {
        TestSupport.logIn(MOBILE, "123456");
    }

    /** The number of the logged-in account's order holding the given SKU. */
    public static String orderWith(String skuId) {
        Map<String, Object> q = new HashMap<>();
        q.put("page", 1);
        q.put("limit", 2000);
        for (OrderListBean.ListBean o : HttpManager.getApiService().getOrderList(q).blockingFirst().getData().getList())
            for (OrderDetailsBean.GetOrderDetailsBean l : order(o.getOrderNo()).getOrderDetails())
                if (skuId.equals(l.getSkuId())) return o.getOrderNo();
        throw new AssertionError("no order with sku " + skuId);
    }

    public static OrderDetailsBean order(String orderNo) {
        return HttpManager.getApiService().getOrderDetailsList(orderNo).blockingFirst().getData();
    }

    /** The request as the server stand-in holds it. */
    public static JSONObject held(String refundNo) {
        for (JSONObject as : Store.get().accounts.get(MOBILE).afterSales)
            if (as.getString("refundNo").equals(refundNo)) return as;
        return null;
    }

    /** Applies (type 1 refund only, 2 return) for one piece of the line with the given SKU; returns the refund number. */
    public static String apply(String skuId, int type) {
        OrderDetailsBean o = order(orderWith(skuId));
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<String, Object> line = new HashMap<>();
        for (OrderDetailsBean.GetOrderDetailsBean l : o.getOrderDetails())
            if (skuId.equals(l.getSkuId())) line.put("orderDetailId", l.getId());
        line.put("productNum", 1);
        lines.add(line);
        Map<String, Object> body = new HashMap<>();
        body.put("orderNo", o.getOrderNo());
        body.put("refundFee", "1");
        body.put("reason", "质量问题");
        body.put("type", type);
        body.put("description", "线头");
        body.put("afterSaleDetailVOList", lines);
        return HttpManager.getApiService().applyAfterSale(body).blockingFirst().getData().getRefundNo();
    }
}
