/*
 * Walks the after-sale application the way a user reaches it. The path runs from a details screen
 * for an order holding a given sku, through the chosen line's after-sale button and the way
 * screen, to the form, each screen built from the intent the previous one started. The tests
 * submit a refund with three picked photos and a return whose lines are widened on the number
 * screen. A third test has a form refused by client checks, by the server and by a denied
 * permission. After each submission the request is reloaded on its details screen, and
 * AfterSales.held reads back the record the server keeps.
 */
package com.belmevex.weita.module.order.aftersale;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.SingleFragmentActivity;
import com.belmevex.weita.module.order.AfterSales;
import com.belmevex.weita.module.order.activity.AfterSaleDetails;
import com.belmevex.weita.module.order.activity.AllOrderDetailsActivity;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.module.order.activity.ReceivedDetailsActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: applying for an after-sale on received goods. */
@RunWith(RobolectricTestRunner.class)
public class AftersaleApplyTest {
    /**
     * Bytes written into each photo file that the picker will offer, decoded once for the class.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Before
    public void setUp() {
        AfterSales.logIn();
        // Storage and camera are granted up front so the photo slot opens the picker; the last
        // test revokes camera itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The application form for a line of an order, reached from the order's details (shipped or received) as a user does. */
    private AftersaleDetailsActivity form(Class<? extends Activity> detailsScreen, String skuId, int row, int way) {
        // AfterSales.orderWith supplies the order number holding skuId, passed as the orderNo
        // extra so the details screen loads that order directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detailsScreen).putExtra("orderNo", AfterSales.orderWith(skuId));
        final Activity details = Robolectric.buildActivity(detailsScreen, intent).setup().get();
        final RecyclerView rv = details.findViewById(R.id.order_rv_details);
        // The line rows come from an asynchronous load, so a row is tapped only once the adapter
        // has items.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        AfterSales.row(rv, row).findViewById(R.id.body_button).performClick();
        AftersaleSelectWayActivity selectWay = AfterSales.next(AftersaleSelectWayActivity.class);
        // way is a layout id on the way screen: layout_aftersale_money leads to the refund form
        // and layout_aftersale_money_and_good to the return form, as the titles checked in the
        // tests show.
        TestSupport.click(selectWay, way);
        return AfterSales.next(AftersaleDetailsActivity.class);
    }

    @Test
    public void refundOnlyWithThreePhotosIsSubmittedAndShownAsApplied() throws Exception {
        AftersaleDetailsActivity form = form(ReceivedDetailsActivity.class, "100901", 0, R.id.layout_aftersale_money);
        assertEquals("申请退款", ((TextView) form.findViewById(R.id.toolbar_title)).getText().toString());
        // Before any amount is typed, the form shows the cap it will accept.
        assertEquals("最多 ￥138.00", ((TextView) form.findViewById(R.id.tv_aftersale_more)).getText().toString());
        TestSupport.click(form, R.id.stv_aftersale_cause);
        // The reason index picked here reappears as the reason on the request's details below.
        AfterSales.pick(1);
        TestSupport.type(form, R.id.et_aftersale_content, "有线头");
        TestSupport.type(form, R.id.et_aftersale_money, "50");

        // three photos from the picker, the most the form takes
        File dir = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                out.write(PNG);
            }
        }
        RecyclerView photos = form.findViewById(R.id.recyclerview_aftersale);
        // Tapping the first photo slot starts the picker for a result; Robolectric only records
        // it, so the picker is built and its result fed back by hand.
        AfterSales.row(photos, 0).performClick();
        ShadowActivity.IntentForResult pickerIntent = shadowOf(form).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent.intent).setup().get();
        GridView grid = AfterSales.find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < 3; i++) grid.performItemClick(null, i, i);
        // The picker's first Button is taken as its confirm action, which sets the result returned
        // to the form.
        AfterSales.find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(form).receiveResult(pickerIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, photos.getAdapter().getItemCount());

        TestSupport.click(form, R.id.btn_aftersale_submit);
        // Waiting for the form to finish lets the submission answer arrive before the success page
        // is taken.
        TestSupport.waitFor(form::isFinishing);
        SingleFragmentActivity success = AfterSales.next(SingleFragmentActivity.class);
        assertEquals("提交成功，等待卖家确认", ((TextView) success.findViewById(R.id.tv_state)).getText().toString());
        TestSupport.click(success, R.id.btn_see);
        final AfterSaleDetails request = AfterSales.next(AfterSaleDetails.class);
        final TextView state = request.findViewById(R.id.details_aftersate);
        // The state text fills in when the request loads, so an empty text means it has not loaded
        // yet.
        TestSupport.waitFor(() -> state.getText().length() > 0);
        assertEquals("售后申请中", state.getText().toString());
        assertEquals("质量问题", ((TextView) request.findViewById(R.id.details_sake)).getText().toString());
        String refundNo = ((TextView) request.findViewById(R.id.aftersale_id)).getText().toString();
        // the server holds the three uploaded photos and the amount asked for
        JSONObject held = AfterSales.held(refundNo);
        // certificates holds the uploaded photos as one comma-separated string, so three parts
        // mean all three were sent.
        assertEquals(3, held.getString("certificates").split(",").length);
        // refundFee matches the 50 typed into the amount field.
        assertEquals(50, held.getIntValue("refundFee"));
    }

    @Test
    public void returnOfLinesAddedOnTheNumberScreenWaitsForTheGoods() {
        AftersaleDetailsActivity form = form(AllOrderDetailsActivity.class, "101401", 0, R.id.layout_aftersale_money_and_good);
        assertEquals("退货退款", ((TextView) form.findViewById(R.id.toolbar_title)).getText().toString());
        // The add button starts the number screen for a result, and its returned intent is passed
        // back to the form below.
        TestSupport.click(form, R.id.btn_aftersale_addshop);
        ShadowActivity.IntentForResult numberIntent = shadowOf(form).getNextStartedActivityForResult();
        AftersaleSelectNumberActivity number = Robolectric.buildActivity(AftersaleSelectNumberActivity.class, numberIntent.intent).setup().get();
        final RecyclerView lines = number.findViewById(R.id.recyclerview_aftersale_selectnum);
        TestSupport.waitFor(() -> lines.getAdapter().getItemCount() == 3);
        // Row 0, the line the form was opened from, starts checked; the select-all box then checks
        // the other two.
        assertTrue(((CheckBox) AfterSales.row(lines, 0).findViewById(R.id.cb_aftersale_select)).isChecked());
        assertFalse(((CheckBox) AfterSales.row(lines, 1).findViewById(R.id.cb_aftersale_select)).isChecked());
        TestSupport.click(number, R.id.cb_aftersale_all);
        TestSupport.click(number, R.id.btn_aftersale_submit);
        shadowOf(form).receiveResult(numberIntent.intent, shadowOf(number).getResultCode(), shadowOf(number).getResultIntent());
        RecyclerView chosen = form.findViewById(R.id.recyclerview_aftersale_product);
        assertEquals(3, chosen.getAdapter().getItemCount());
        TextView more = form.findViewById(R.id.tv_aftersale_more);
        assertEquals("最多 ￥390.00", more.getText().toString());
        AfterSales.row(chosen, 0).findViewById(R.id.tv_minus).performClick();
        // One tap on the first line's minus lowers the cap from 390.00 to 351.00, so one step of
        // that line is worth 39.00.
        assertEquals("最多 ￥351.00", more.getText().toString());

        TestSupport.click(form, R.id.stv_aftersale_cause);
        AfterSales.pick(2);
        TestSupport.type(form, R.id.et_aftersale_content, "尺码不合适");
        // No amount is typed for a return, and the server record below holds a refundFee of 0.
        TestSupport.click(form, R.id.btn_aftersale_submit);
        TestSupport.waitFor(form::isFinishing);
        SingleFragmentActivity success = AfterSales.next(SingleFragmentActivity.class);
        // The refund number travels to the success page as the AppConstant.RefundNo extra.
        String refundNo = success.getIntent().getStringExtra(AppConstant.RefundNo);
        // back from the success page goes to the after-sale tab of the orders
        AfterSales.find(success.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(success.isFinishing());
        assertEquals(4, ((ViewPager) AfterSales.next(OrderActivity.class).findViewById(R.id.order_viewpager)).getCurrentItem());
        AfterSaleDetails request = Robolectric.buildActivity(AfterSaleDetails.class,
                new Intent(success, AfterSaleDetails.class).putExtra("refundNo", refundNo)).setup().get();
        final TextView state = request.findViewById(R.id.details_aftersate);
        TestSupport.waitFor(() -> state.getText().length() > 0);
        assertEquals("等待买家退货", state.getText().toString());
        assertEquals(View.VISIBLE, request.findViewById(R.id.xxx).getVisibility());
        JSONObject held = AfterSales.held(refundNo);
        // productSum is the total of pieces left on the three lines after the one decrement.
        assertEquals(9, held.getIntValue("productSum"));
        assertEquals(0, held.getIntValue("refundFee"));
    }

    @Test
    public void missingFieldsBadAmountsARefusedPermissionAndAStaleFormAreRefused() {
        AftersaleDetailsActivity form = form(ReceivedDetailsActivity.class, "100903", 1, R.id.layout_aftersale_money);
        // Applying for one piece of the same line after the form has loaded makes the form's count
        // stale, which the server rejects at submit.
        AfterSales.apply("100903", 1); // meanwhile one piece is asked for elsewhere
        // The three required fields are checked on the client in the order reason, description,
        // amount, and each toast appears at once without a wait.
        TestSupport.click(form, R.id.btn_aftersale_submit);
        assertEquals("请选择退货退款原因！", ShadowToast.getTextOfLatestToast());
        TestSupport.click(form, R.id.stv_aftersale_cause);
        AfterSales.pick(0);
        TestSupport.click(form, R.id.btn_aftersale_submit);
        assertEquals("请填写退货退款问题描述！", ShadowToast.getTextOfLatestToast());
        TestSupport.type(form, R.id.et_aftersale_content, "不想要了");
        TestSupport.click(form, R.id.btn_aftersale_submit);
        assertEquals("请填写退款金额！", ShadowToast.getTextOfLatestToast());

        TextView money = form.findViewById(R.id.et_aftersale_money);
        TestSupport.type(form, R.id.et_aftersale_money, "500");
        // An amount above the cap is replaced by the cap, so 500 becomes 207.00.
        assertEquals("207.00", money.getText().toString());
        TestSupport.type(form, R.id.et_aftersale_money, "12.345");
        // Digits past two decimals are dropped, not rounded, so 12.345 becomes 12.34.
        assertEquals("12.34", money.getText().toString());
        TestSupport.click(form, R.id.btn_aftersale_submit);
        // This refusal comes from the server, so the test waits for the toast and the form stays
        // open.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("超出可退数量"));
        assertFalse(form.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AfterSales.row((RecyclerView) form.findViewById(R.id.recyclerview_aftersale), 0).performClick();
        // Robolectric does not answer permission requests, so the last request is read back and an
        // all-denied result is delivered by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Runs what the denial posted to the main looper so its toast is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限不允许无法使用该功能，请允许使用权限！", ShadowToast.getTextOfLatestToast());

        RecyclerView chosen = form.findViewById(R.id.recyclerview_aftersale_product);
        // Three minus taps on the first row empty the chosen list, so submit stops at the product
        // check.
        for (int i = 0; i < 3; i++) AfterSales.row(chosen, 0).findViewById(R.id.tv_minus).performClick();
        assertEquals(0, chosen.getAdapter().getItemCount());
        TestSupport.click(form, R.id.btn_aftersale_submit);
        assertEquals("请选择需要退换的商品！", ShadowToast.getTextOfLatestToast());
    }
}
