/*
 * Tests RegisterActivity, reached as a user reaches it: setUp starts the server, opens
 * LoginActivity, taps its register link and builds RegisterActivity from the intent that tap
 * started. requestCode and fill are static and package-visible so RegisterDetailsActivityTest can
 * reuse them to verify a mobile. requestCode reads the issued code straight from the server's
 * Store once the code-sent toast appears. The tests cover the countdown after a code request,
 * filling the introducer from a scanned QR result, the extras passed to RegisterDetailsActivity,
 * each local validation toast in turn, and a wrong code.
 */
package com.belmevex.weita.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belmevex.weita.R;
import com.belmevex.weita.TestSupport;
import com.belmevex.weita.model.bean.ShopDetails;
import com.belmevex.weita.model.constant.AppConstant;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login, R.id.login_register);
        // Building from the login screen's started intent keeps whatever extras LoginActivity put
        // on it.
        activity = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Asks for a code for the mobile and returns the one the server issued. */
    static String requestCode(Activity activity, final String mobile) {
        TestSupport.type(activity, R.id.refister_id_et, mobile);
        TestSupport.click(activity, R.id.register_authcode);
        TestSupport.waitFor(() -> "验证码已下发！".equals(ShadowToast.getTextOfLatestToast()));
        // The server's record of issued codes, keyed by mobile; this is null when no code was
        // issued, which the validation test relies on.
        return Store.get().registerCodes.get(mobile);
    }

    /**
     * Fills the code, the password and the repeated password; on this screen the password goes
     * into the field with id login_id_et.
     */
    static void fill(Activity activity, String code, String password, String again) {
        TestSupport.type(activity, R.id.login_check_et, code);
        TestSupport.type(activity, R.id.login_id_et, password);
        TestSupport.type(activity, R.id.login_pwdagain_et, again);
    }

    /**
     * Taps next and returns the latest toast at once, so it suits only checks that fail before any
     * request is made.
     */
    private String next() {
        TestSupport.click(activity, R.id.register_next);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aValidMobileStartsTheCountdownAndGetsACode() {
        String code = requestCode(activity, "13900000101");
        TextView button = activity.findViewById(R.id.register_authcode);
        // While the countdown runs, the button is disabled and its text ends with the seconds-left
        // suffix.
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重发"));
        assertNotNull(code);
    }

    @Test
    public void scanningAQrCodeFillsTheIntroducer() {
        TestSupport.click(activity, R.id.register_scan);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // What the scanner reads from a shop's share code; the app decodes it and takes "introducer".
        String read = "http://127.0.0.1:8765/share?from=app&introducer=13800000001";
        // Hands the scanner result back as if CaptureActivity had returned it; the introducer
        // field must then hold only the introducer query value.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", read));
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.register_introducer)).getText().toString());
    }

    @Test
    public void theRightCodeOpensTheShopDetailsWithWhatWasTyped() {
        String mobile = "13900000102";
        String code = requestCode(activity, mobile);
        fill(activity, code, "abc123", "abc123");
        TestSupport.type(activity, R.id.register_introducer, "13800000001");
        TestSupport.click(activity, R.id.register_next);
        TestSupport.waitFor(activity::isFinishing);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(mobile, details.getStringExtra(AppConstant.Mobile));
        assertEquals("abc123", details.getStringExtra(AppConstant.PassWord));
        assertEquals("13800000001", details.getStringExtra(AppConstant.Introducer));
        // The ShopDetails passed on has isRegister 0 for a mobile registered on this screen.
        assertEquals(0, ((ShopDetails) details.getSerializableExtra(AppConstant.ShopDetails)).getIsRegister());
    }

    @Test
    public void eachCheckGivesItsToastBeforeAnythingIsSent() {
        // The checks run in a fixed order: an empty mobile is reported first, and each later step
        // fixes only the field the previous toast named.
        TestSupport.click(activity, R.id.register_authcode);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, so this is refused as too short.
        TestSupport.type(activity, R.id.refister_id_et, "1390000010");
        TestSupport.click(activity, R.id.register_authcode);
        assertEquals("手机号码输入不正确", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the code button enabled, so no countdown started.
        assertTrue(activity.findViewById(R.id.register_authcode).isEnabled());

        // With the mobile cleared, the next tap reports the empty code first, so the code is
        // checked before the mobile.
        TestSupport.type(activity, R.id.refister_id_et, "");
        fill(activity, "", "abc123", "abc123");
        assertEquals("验证码不能为空", next());
        fill(activity, "123456", "abc123", "abc123");
        assertEquals("手机号码不能为空", next());
        // Eleven digits but starting with 12 is still refused.
        TestSupport.type(activity, R.id.refister_id_et, "12900000103");
        assertEquals("手机号码输入不正确", next());
        TestSupport.type(activity, R.id.refister_id_et, "13900000103");
        fill(activity, "123456", "", "abc123");
        assertEquals("密码不能为空", next());
        // Five characters, below the allowed range of six to sixteen.
        fill(activity, "123456", "abc12", "abc12");
        assertEquals("请输入6到16位的密码", next());
        fill(activity, "123456", "abc123", "");
        assertEquals("再次输入密码不能为空", next());
        // The repeated password differs, but an introducer equal to the mobile is reported first;
        // clearing the introducer then brings up the mismatch.
        fill(activity, "123456", "abc123", "abc124");
        TestSupport.type(activity, R.id.register_introducer, "13900000103");
        assertEquals("注册号码不能与介绍人的号码相同", next());
        TestSupport.type(activity, R.id.register_introducer, "");
        assertEquals("两次输入密码不一致", next());
        // Lets pending work run, so the two null checks below also cover requests that arrive
        // late.
        TestSupport.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No code was ever issued for this mobile, so none of the taps above reached the server.
        assertNull(Store.get().registerCodes.get("13900000103"));
    }

    @Test
    public void aWrongCodeGivesTheServersMessage() {
        String code = requestCode(activity, "13900000104");
        // Picks a six-digit code that always differs from the issued one.
        fill(activity, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        TestSupport.click(activity, R.id.register_next);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
