/*
 * Tests RegisterDetailsActivity, the shop-details form reached after a mobile is verified or after
 * a refused shop logs in. verified runs RegisterActivity end to end to get the details intent, and
 * open builds the form and waits until the region data is saved. fillForm then picks options in
 * the dialogs and types the texts, and submit sends the form and builds the success page. After a
 * submission the tests read the server's Store account directly and log in again to see the
 * pending toast. Shared helpers find list views inside dialogs and click list items, idling the
 * main looper so the click handlers run.
 */
package com.belmevex.weita.module.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.address.library.AddressSelector;
import com.belmevex.weita.module.base.SingleFragmentActivity;
import com.belmevex.weita.utils.SharedPreferencesUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterDetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Verifies a fresh mobile on RegisterActivity and returns the intent it opens the details with. */
    private static Intent verified(String mobile) {
        // Built without an intent, so it starts with no extras, unlike the one in
        // RegisterActivityTest.setUp.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = RegisterActivityTest.requestCode(register, mobile);
        RegisterActivityTest.fill(register, code, "abc123", "abc123");
        TestSupport.click(register, R.id.register_next);
        TestSupport.waitFor(register::isFinishing);
        return shadowOf(register).getNextStartedActivity();
    }

    /** Opens the details screen and waits until the option lists are in and the regions are stored. */
    private static RegisterDetailsActivity open(Intent intent) {
        final RegisterDetailsActivity details = Robolectric.buildActivity(RegisterDetailsActivity.class, intent).setup().get();
        // Waits for the IsSaveAddress preference to become true, then settles so the remaining
        // option-list replies are also handled.
        TestSupport.waitFor(() -> (boolean) SharedPreferencesUtils.get(details, AppConstant.IsSaveAddress, false));
        TestSupport.settle();
        return details;
    }

    /**
     * Depth-first search for the first ListView at or under view. It returns null when none is
     * found, and also for a null view, because instanceof is then false.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void pick(AbsListView list, int position) {
        // The item view comes from the adapter with no recycled view, and the item id passed
        // equals the position. Idling the main looper then runs whatever the click posted, such as
        // closing the dialog.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String right(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    /** Picks the second option of each list and 广东省 广州市 越秀区, and fills the three texts. */
    private static void fillForm(RegisterDetailsActivity details) {
        // Each of the three option rows opens a dialog, and index 1 picks its second entry, which
        // gives the values the first test asserts.
        for (int id : new int[]{R.id.register_store_type, R.id.register_store_area, R.id.register_store_revenue}) {
            TestSupport.click(details, id);
            pick(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        }
        TestSupport.click(details, R.id.register_store_address);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One list serves province, city and district in turn, each pick refilling it with the
        // next level. Picks 0, 0 and 1 therefore choose the first province, its first city and
        // that city's second district.
        ListView regions = list(dialog.findViewById(R.id.address_select));
        pick(regions, 0);
        pick(regions, 0);
        pick(regions, 1);
        // Picking the district closes the address dialog.
        assertFalse(dialog.isShowing());
        TestSupport.type(details, R.id.register_store_name, "新开内衣店");
        TestSupport.type(details, R.id.register_store_membername, "林芳");
        TestSupport.type(details, R.id.register_store_mainbrand, "柔美");
        ((CheckBox) details.findViewById(R.id.cb_register)).setChecked(true);
    }

    /** Sends the form and opens the success page it leads to. */
    private static SingleFragmentActivity submit(RegisterDetailsActivity details) {
        // Submission is asynchronous, so the form screen finishing is the sign that it went
        // through.
        TestSupport.click(details, R.id.register);
        TestSupport.waitFor(details::isFinishing);
        Intent success = shadowOf(details).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), success.getComponent().getClassName());
        SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class, success).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String logInToast(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.login_id_et, mobile);
        TestSupport.type(login, R.id.log_pwd_et, password);
        // Counting toasts, rather than comparing texts, lets the wait end even when the new toast
        // repeats the previous text.
        final int shown = ShadowToast.shownToastCount();
        TestSupport.click(login, R.id.login_login);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewShopRegistersWithAPhotoAndWaitsForReview() throws Exception {
        String mobile = "13900000201";
        RegisterDetailsActivity details = open(verified(mobile));
        fillForm(details);
        assertEquals("网店", right(details, R.id.register_store_type));
        assertEquals("50-100平米", right(details, R.id.register_store_area));
        assertEquals("50-200万", right(details, R.id.register_store_revenue));
        assertEquals("广东省 广州市 越秀区", right(details, R.id.register_store_address));

        // An 8x8 PNG in the app's external pictures directory gives the Matisse picker one image
        // to list. The storage and camera permissions are granted first so the image click goes on
        // to the picker.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "shop.png"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestSupport.click(details, R.id.layout_imageview1);
        Intent picking = shadowOf(details).getNextStartedActivity();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, picking).setup().get();
        // The picker's content view holds the media grid as child 0; item 0 selects the PNG, and
        // clicking child 1 ends picking with a result.
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        pick((AbsListView) grid.getChildAt(0), 0);
        grid.getChildAt(1).performClick();
        // The picker's result is forwarded by hand, because Robolectric does not pass results
        // between activities on its own.
        shadowOf(details).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, details.findViewById(R.id.image_view_item1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_drawable1).getVisibility());

        SingleFragmentActivity page = submit(details);
        assertEquals("提交成功，等待客服审核", ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
        Store.Account account = Store.get().accounts.get(mobile);
        assertEquals("新开内衣店", account.shop.getString("name"));
        // The Store keeps what was sent: the district picked in fillForm arrives as area code
        // 440104, the second store type as 2, and one image path in imgs.
        assertEquals("440104", account.shop.getString("areaCode"));
        assertEquals(2, account.shop.getIntValue("type"));
        assertEquals(1, account.shop.getString("imgs").split(",").length);
        // The new account exists but is waiting for review, so logging in gives the pending toast.
        assertEquals("认证中", logInToast(mobile, "abc123"));
    }

    @Test
    public void aRefusedShopOfSourceFiveSendsItsShopIdAgain() {
        // The server account for this mobile is refused from source five, so logging in finishes
        // the login screen and opens the details form.
        String mobile = "13800040005";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.login_id_et, mobile);
        TestSupport.type(login, R.id.log_pwd_et, "123456");
        TestSupport.click(login, R.id.login_login);
        TestSupport.waitFor(login::isFinishing);
        RegisterDetailsActivity details = open(shadowOf(login).getNextStartedActivity());
        fillForm(details);
        SingleFragmentActivity page = submit(details);
        assertEquals("提交成功，等待客服审核", ((TextView) page.findViewById(R.id.tv_state)).getText().toString());
        Store.Account account = Store.get().accounts.get(mobile);
        // The resubmission keeps the account's existing shop id of 45 and does not create a new
        // one.
        assertEquals(45, account.shopId);
        assertEquals("新开内衣店", account.shop.getString("name"));
        assertEquals("认证中", logInToast(mobile, "123456"));
    }

    @Test
    public void theAgreementAndEveryFieldAreRequired() {
        RegisterDetailsActivity details = open(verified("13900000202"));
        // With nothing filled, the unchecked agreement box is reported first.
        TestSupport.click(details, R.id.register);
        assertEquals("注册请勾选同意微她服务协议！", ShadowToast.getTextOfLatestToast());
        fillForm(details);
        // Clearing one text in an otherwise complete form shows that every field is required, even
        // with the agreement ticked.
        TestSupport.type(details, R.id.register_store_mainbrand, "");
        TestSupport.click(details, R.id.register);
        assertEquals("请填写完整所有资料！", ShadowToast.getTextOfLatestToast());
        // Settles so that any request sent by mistake would have reached the Store before the
        // checks below.
        TestSupport.settle();
        assertFalse(details.isFinishing());
        assertFalse(Store.get().accounts.containsKey("13900000202"));
    }

    @Test
    public void theRegionsAreStoredOnceAndTheListsMayBeOpenedBeforeTheyArrive() {
        // Created only: the looper has not run, so the option lists have not arrived yet.
        ActivityController<RegisterDetailsActivity> controller = Robolectric.buildActivity(RegisterDetailsActivity.class).create();
        // The option dialog opens with an empty list before the data arrives, and does not fail.
        final RegisterDetailsActivity early = controller.get();
        TestSupport.click(early, R.id.register_store_type);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getCount());
        // Shown: ButterKnife's click debounce is released only once the views are attached.
        controller.start().postCreate(null).resume().visible();
        // Continuing the lifecycle lets the data load, and the wait confirms that the regions were
        // saved.
        TestSupport.waitFor(() -> (boolean) SharedPreferencesUtils.get(early, AppConstant.IsSaveAddress, false));

        // A second screen, opened with an empty intent, must show one province row for each entry
        // in the server's regions list.
        RegisterDetailsActivity again = open(new Intent());
        TestSupport.click(again, R.id.register_store_address);
        ListView provinces = list(ShadowDialog.getLatestDialog().findViewById(R.id.address_select));
        assertNotNull(provinces);
        assertEquals(Store.get().list("regions").size(), provinces.getAdapter().getCount());
    }
}
