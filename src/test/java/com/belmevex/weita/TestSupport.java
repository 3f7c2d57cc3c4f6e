package com.belmevex.weita;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmevex.weita.http.okhttp.OkHttpHelper;

import org.robolectric.Robolectric;

import shopserver.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the shop server's stand-in (started once per JVM), waiting for its answers on
 * the main looper, and logging in through the real LoginActivity.
 */
public final class TestSupport {

    public interface Condition {
        boolean holds();
    }

    private TestSupport() {
    }

    public static void startServer() {
        Server.startOnce();
    }

    /** Sends the app's requests to a closed port, as if the network were down. */
    public static void networkDown(boolean down) {
        if (down) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "1");
            System.setProperty("http.nonProxyHosts", "");
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        OkHttpHelper.getClient().connectionPool().evictAll();
    }

    /** Runs the main looper until the condition holds; the server's answers arrive there. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets requests in flight finish, for checks that something did not happen. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity, as a user does. */
    public static void logIn(String mobile, String password) {
        startServer();
        final Activity login = Robolectric.buildActivity(com.belmevex.weita.module.login.LoginActivity.class).setup().get();
        type(login, R.id.login_id_et, mobile);
        type(login, R.id.log_pwd_et, password);
        click(login, R.id.login_login);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
    }
}
