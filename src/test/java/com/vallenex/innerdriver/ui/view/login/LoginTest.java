/*
 * Tests the login, SMS registration and password reset flows, plus the agreement pages and session
 * expiry, against a seeded ServerState served by BackendServer. Each step taps a view, then polls
 * the main looper in 20 ms rounds until a screen starts, a toast appears or the server records an
 * SMS code. Screens are chained by opening the intent the previous screen started, after checking
 * its target class. Server-side results such as passwords, tokens and codes are read straight from
 * ServerState; session results are read from prefs and the chat client. setUp logs the chat client
 * out, so no test starts logged in.
 */
package com.vallenex.innerdriver.ui.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.home.AdvertisementActivity;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.ui.view.mine.SettingLoginPassActivity;
import com.vallenex.innerdriver.ui.view.setting.AgreementActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Log in, register and reset the password by SMS code, the agreements, and the session's expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";

    private Context app;
    private ServerState state;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        EMClient.getInstance().logout(true);
    }

    private static void idle() throws InterruptedException {
        // One round: run the queued main-looper work, then sleep 20 ms so background replies can
        // post.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** Waits for the next of the app's screens that the activity starts (permission requests skipped). */
    private static Intent awaitScreen(Activity activity) throws Exception {
        // Up to 250 rounds, about 5 seconds, before failing.
        for (int i = 0; i < 250; i++) {
            idle();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Intents without a component are permission requests and are skipped.
                if (next.getComponent() != null) {
                    return next;
                }
            }
        }
        fail("no screen opened");
        // Unreachable after fail; it only satisfies the compiler.
        return null;
    }

    private static void awaitToast(String text) throws Exception {
        // Waits until the latest toast equals the text, not merely until some toast appears.
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void awaitCode(String phone) throws Exception {
        // The server records each sent code by phone, so the test can read the code it sent.
        for (int i = 0; i < 250 && state.smsCodes.get(phone) == null; i++) {
            idle();
        }
        assertNotNull(state.smsCodes.get(phone));
    }

    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // Opens a screen only after checking that the intent really targets it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the phone on the login screen, agrees and taps next. */
    private static LoginActivity enterPhone(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cbIsAgree)).setChecked(true);
        tap(login, R.id.next_bn);
        return login;
    }

    /** Clears the four boxes and types a code, a key at a time as the keyboard does. */
    private static void typeCode(Activity screen, String code) throws Exception {
        // The hidden input inside the code view takes the keys for all four boxes.
        EditText keys = screen.findViewById(R.id.edit_view).findViewById(R.id.et);
        // Four deletes clear a code left from an earlier try.
        for (int i = 0; i < 4; i++) {
            keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        // The first two digits come at once, as a keyboard's suggestion gives them, then one by one.
        keys.setText(code.substring(0, 2));
        for (char digit : code.substring(2).toCharArray()) {
            keys.setText(String.valueOf(digit));
        }
        idle();
    }

    /** From the code screen of a phone: the SMS's code, then a new password; returns the next screen. */
    private Intent codeThenPassword(InputCodeActivity codeScreen, String phone, String password) throws Exception {
        awaitCode(phone);
        typeCode(codeScreen, state.smsCodes.get(phone));
        // A correct code opens the password screen for both register and forget.
        SettingLoginPassActivity setting = open(SettingLoginPassActivity.class, awaitScreen(codeScreen));
        ((EditText) setting.findViewById(R.id.pass_et)).setText(password);
        tap(setting, R.id.next_bn);
        return awaitScreen(setting);
    }

    @Test
    public void aRegisteredPhoneLogsInWithItsPasswordAndTheChatAccount() throws Exception {
        ServerState.Driver driver = state.driverByPhone(PHONE);
        // Leaving the login screen while the phone is being checked shows no error.
        org.robolectric.android.controller.ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) left.get().findViewById(R.id.phone_et)).setText(PHONE);
        ((CheckBox) left.get().findViewById(R.id.cbIsAgree)).setChecked(true);
        left.get().findViewById(R.id.next_bn).performClick();
        // Destroyed right after the tap, while the phone check is still pending.
        left.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            idle();
        }
        // Null means no toast at all during the wait: the late reply was dropped once the screen
        // was gone.
        assertNull(ShadowToast.getTextOfLatestToast());

        InputLoginPassActivity passScreen = open(InputLoginPassActivity.class, awaitScreen(enterPhone(PHONE)));

        ((EditText) passScreen.findViewById(R.id.pass_et)).setText("123456");
        tap(passScreen, R.id.next_login);

        assertEquals(MainActivity.class.getName(), awaitScreen(passScreen).getComponent().getClassName());
        assertEquals(driver.token, SharedPrefsUtils.getString2(app, "token"));
        assertEquals(String.valueOf(driver.id), SharedPrefsUtils.getString2(app, "driver_id"));
        assertEquals(driver.chatUser, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void emptyOrInvalidInputAndAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = enterPhone("");
        awaitToast(app.getString(R.string.phone_null));
        ((EditText) login.findViewById(R.id.phone_et)).setText("2380000000");
        tap(login, R.id.next_bn);
        awaitToast(app.getString(R.string.phone_right));
        ((EditText) login.findViewById(R.id.phone_et)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.cbIsAgree)).setChecked(false);
        tap(login, R.id.next_bn);
        awaitToast(app.getString(R.string.agreement));
        Intent next;
        // With the agreement unchecked, only componentless permission requests may have started.
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }

        Intent toPassword = new Intent(app, InputLoginPassActivity.class).putExtra("phone", PHONE);
        InputLoginPassActivity passScreen = open(InputLoginPassActivity.class, toPassword);
        tap(passScreen, R.id.next_login);
        awaitToast(app.getString(R.string.pass_null));
        ((EditText) passScreen.findViewById(R.id.pass_et)).setText("654321");
        tap(passScreen, R.id.next_login);
        awaitToast("密码错误");
        // No token was stored after the wrong password.
        assertEquals("", SharedPrefsUtils.getString2(app, "token"));
        assertFalse(EMClient.getInstance().isLoggedInBefore());

        // A reply that cannot be decrypted ends the wait with the busy message.
        java.util.Map<String, byte[]> replies = org.robolectric.util.ReflectionHelpers.getField(state, "files");
        replies.put("login/checkPhone", "\"bm90IGEgcmVwbHk=\"".getBytes());
        enterPhone(PHONE);
        awaitToast(app.getString(R.string.server_fly));
    }

    @Test
    public void aNewPhoneRegistersWithTheSmsCodeAndAPassword() throws Exception {
        String phone = "13900000002";
        InputCodeActivity codeScreen = open(InputCodeActivity.class, awaitScreen(enterPhone(phone)));
        assertEquals("register", codeScreen.getIntent().getStringExtra("type"));
        awaitCode(phone);
        String sent = state.smsCodes.get(phone);

        // A wrong code is refused and the screen stays for another try.
        typeCode(codeScreen, sent.equals("0000") ? "1111" : "0000");
        awaitToast("验证码错误");
        assertFalse(codeScreen.isFinishing());

        // The code screen took the register path, so a password is set and main opens.
        Intent main = codeThenPassword(codeScreen, phone, "abc123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ServerState.Driver driver = state.driverByPhone(phone);
        // The server stores the new driver with the chosen password.
        assertEquals("abc123", driver.password);
        assertEquals(driver.token, SharedPrefsUtils.getString2(app, "token"));
        assertEquals(String.valueOf(driver.id), SharedPrefsUtils.getString2(app, "driver_id"));
    }

    @Test
    public void resendMakesANewCodeAndRestartsTheCountdown() throws Exception {
        String phone = "13900000003";
        Intent intent = new Intent(app, InputCodeActivity.class).putExtra("phone", phone).putExtra("type", "register");
        InputCodeActivity codeScreen = open(InputCodeActivity.class, intent);
        awaitCode(phone);
        TextView resend = codeScreen.findViewById(R.id.ver_code);
        assertFalse(resend.isEnabled());
        // The countdown ends, the button can be tapped again and the new code replaces the old.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        // Replaces the stored code with a non-digit marker and keeps the old one, so a 4-digit
        // value later can only come from the resend.
        String first = state.smsCodes.put(phone, "none");
        tap(codeScreen, R.id.ver_code);
        // Polls until the button is disabled again, which means the countdown restarted.
        for (int i = 0; i < 250 && resend.isEnabled(); i++) {
            idle();
        }
        assertFalse(resend.isEnabled());
        assertTrue(state.smsCodes.get(phone).matches("\\d{4}"));
        assertNotNull(first);
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheSmsCode() throws Exception {
        Intent toPassword = new Intent(app, InputLoginPassActivity.class).putExtra("phone", PHONE);
        InputLoginPassActivity passScreen = open(InputLoginPassActivity.class, toPassword);
        tap(passScreen, R.id.forget_tv);
        InputCodeActivity codeScreen = open(InputCodeActivity.class, awaitScreen(passScreen));
        // The forget link opens the code screen with the forget type.
        assertEquals("forget", codeScreen.getIntent().getStringExtra("type"));

        Intent main = codeThenPassword(codeScreen, PHONE, "newpass1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The reset replaced the existing driver's password on the server.
        assertEquals("newpass1", state.driverByPhone(PHONE).password);

        // An unregistered phone gets no code: the code screen closes with the server's reason.
        Intent unknown = new Intent(app, InputCodeActivity.class).putExtra("phone", "13900000009").putExtra("type", "forget");
        InputCodeActivity refused = open(InputCodeActivity.class, unknown);
        awaitToast("该手机号未注册");
        assertTrue(refused.isFinishing());
        assertNull(state.smsCodes.get("13900000009"));
    }

    @Test
    public void theAgreementLinksOpenTheServersPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvYinSiUrl).performClick();
        AgreementActivity agreement = open(AgreementActivity.class, awaitScreen(login));
        String url = agreement.getIntent().getStringExtra("url");
        // The WebView is the first child of this container, not the view with the id itself.
        WebView web = (WebView) ((ViewGroup) agreement.findViewById(R.id.mWebView)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches the same URL directly to confirm that the server serves the page.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("司机服务协议"));
        }

        login.findViewById(R.id.tvYinSiUrl2).performClick();
        String url2 = awaitScreen(login).getStringExtra("url");
        // Each link opens its own page, with its own URL.
        assertNotEquals(url, url2);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url2).build()).execute()) {
            assertTrue(page.body().string().contains("用户协议"));
        }
    }

    @Test
    public void aStatus300EndsTheSessionAndOpensLogin() throws Exception {
        ServerState.Driver driver = state.driverByPhone(PHONE);
        // The token this phone holds.
        String oldToken = state.logIn(driver);
        SharedPrefsUtils.saveBoolean(app, "guide", true);
        SharedPrefsUtils.saveString(app, "token", oldToken);
        SharedPrefsUtils.saveString(app, "driver_id", String.valueOf(driver.id));
        EMClient.getInstance().login(driver.chatUser, driver.chatPassword, null);
        // The driver logs in on another phone: this one's token is no longer the server's.
        state.logIn(driver);

        // Opens the splash with no launch intent; its session check gets the rejected token.
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Intent next = awaitScreen(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly these two, so login starts a fresh task with nothing behind
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", SharedPrefsUtils.getString2(app, "token"));
        assertEquals("", SharedPrefsUtils.getString2(app, "driver_id"));
        // The session end also logs the chat client out.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }
}
