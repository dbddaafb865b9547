/*
 * Each test drives the driver app's settings screen, and the screens it opens, under Robolectric
 * while those screens talk to a backend built on a seeded ServerState in the same process. setUp
 * registers that state with BackendServer, logs a driver in through Screens.logIn and stores the
 * driver's phone, so each screen starts with a session. Tests tap views with the statically
 * imported Screens helpers, follow the intents each activity starts through next, and check both
 * the UI and the server-side driver record, because the backend and the assertions share the same
 * ServerState objects.
 */
package com.vallenex.innerdriver.ui.view.setting;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.MainRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.home.MainActivity;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** The settings screen and the screens it opens, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    private Context app;
    private ServerState state;
    /**
     * The logged-in driver's record inside state; tests set fields on it before a screen runs and
     * read fields the backend changed afterwards, such as password and registrationId.
     */
    private ServerState.Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ServerState.seeded() is called in every setUp and its result is handed to BackendServer,
        // so the server the screens reach and the assertions below read the same objects.
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
        SharedPrefsUtils.saveString(app, "phone", driver.phone);
    }

    /** The next screen the activity started, permission requests skipped. */
    static Intent next(Activity activity) {
        // Drains the shadow's queue of started intents: an intent with neither component nor
        // action is taken as a permission request and dropped, and the first one with either is
        // returned, or null once the queue is empty. For example, with a permission intent queued
        // ahead of LoginActivity's, the first pass pops and drops the permission intent and the
        // second returns LoginActivity's. Each call consumes what it returns, so two calls give
        // two different intents.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null
                && next.getAction() == null) {
            // the permission request
        }
        return next;
    }

    @Test
    public void settingsPickTheNavigationAppAndLogOutOnlyOnConfirm() throws Exception {
        // Set here so the end of the test can see logout clear it on the server.
        driver.registrationId = "push-1";
        // The chat client is logged in first so cancel and confirm can be told apart by
        // isLoggedInBefore; waitFor polls because the login result is not awaited here.
        EMClient.getInstance().login(driver.chatUser, driver.chatPassword, null);
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The navigation app, in the popup's edit mode (no "remember" row).
        tap(setting, R.id.map_rl);
        // The popup is found through the application's shadow, which records the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.llRemember).getVisibility());
        tap(popup.getContentView().findViewById(R.id.llBuiltIn));
        // Choosing the built-in map stores 3 under "nav_map" and updates the tip text on the
        // settings row.
        assertEquals(3, SharedPrefsUtils.getInt2(app, "nav_map"));
        assertEquals("内置地图", text(setting, R.id.tvMapTip));

        // The tap asks; cancelling keeps the session and the chat login.
        tap(setting, R.id.logout_bn);
        // The confirmation is a support-library AlertDialog; its cancel and submit views are
        // looked up through the dialog's window.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().findViewById(R.id.cancel_tv));
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        assertEquals(driver.token, SharedPrefsUtils.getString2(app, "token"));

        tap(setting, R.id.logout_bn);
        // Confirming logs out of chat, clears the token to "" and opens login.
        tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.submit_tv));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", SharedPrefsUtils.getString2(app, "token"));
        Intent login = next(setting);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The bit test checks that FLAG_ACTIVITY_CLEAR_TASK is among the login intent's flags, so
        // the whole task is cleared, not just this screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        // The push id is unbound on the server.
        waitFor(() -> "".equals(driver.registrationId));
        assertEquals("", driver.registrationId);
    }

    @Test
    public void changingThePasswordEndsTheSessionAndOpensLogin() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row that opens the password change says so.
        assertEquals("修改密码", ((TextView) ((android.view.ViewGroup) setting.findViewById(R.id.update_rl)).getChildAt(0)).getText().toString());
        // The row's label, its first child, is checked above before this tap opens the password
        // screen.
        tap(setting, R.id.update_rl);
        Intent open = next(setting);
        // The password screen is built from the very intent the settings screen started, so any
        // extras it carries reach it.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, open).setup().get();

        ((EditText) change.findViewById(R.id.edOldPass)).setText("654321");
        ((EditText) change.findViewById(R.id.edNewPass)).setText("abc12345");
        // The old password given, 654321, is not the driver's seeded 123456, so the server refuses
        // and the password stays as it was.
        tap(change, R.id.tvChange);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", driver.password);

        ((EditText) change.findViewById(R.id.edOldPass)).setText("123456");
        tap(change, R.id.tvChange);
        // Both conditions are awaited together so the assertions below see the saved password and
        // the started login screen.
        waitFor(() -> "abc12345".equals(driver.password) && shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("abc12345", driver.password);
        // Whatever token prefs now hold matches no driver on the server, so the old session can no
        // longer be used.
        assertNull(state.driverByToken(SharedPrefsUtils.getString2(app, "token")));
        assertEquals(LoginActivity.class.getName(), next(change).getComponent().getClassName());
    }

    @Test
    public void patternSettingsAreReadAndSavedWithACityAndSpoken() throws Exception {
        // An intercity driver: the main screen takes the type from his auth state (10005).
        driver.driverType = 2;
        // The package's signature is set to MainRoutes.OFFICIAL_CERT before MainActivity is built;
        // the test then waits for MainActivity to set the static ApiConstants.businessType to 2,
        // and builds the pattern screen only after that.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(MainRoutes.OFFICIAL_CERT)};
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ApiConstants.businessType == 2);
        readAndSavePattern();
    }

    private void readAndSavePattern() throws Exception {
        // The log is cleared so the spoken-text checks below see only lines written during this
        // visit.
        ShadowLog.clear();
        PatternActivity pattern = Robolectric.buildActivity(PatternActivity.class).setup().get();
        assertEquals(View.VISIBLE, pattern.findViewById(R.id.llCity).getVisibility());
        Switch intercity = (Switch) pattern.findViewById(R.id.switchIntercity);
        Switch realTime = (Switch) pattern.findViewById(R.id.switchRealTime);
        // Waits until the loaded settings have switched real-time orders on and the private
        // cityNames field is filled, so the city list exists before the city row is tapped.
        waitFor(() -> realTime.isChecked() && ReflectionHelpers.getField(pattern, "cityNames") != null);
        assertTrue(realTime.isChecked());
        assertFalse(intercity.isChecked());

        // Intercity is turned on, then item 1 of the city dialog is picked, which the seeded list
        // makes 天津市.
        tap(intercity);
        tap(pattern, R.id.tvStartPoint1);
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("天津市", text(pattern, R.id.tvStartPoint1));
        tap(pattern, R.id.tvSave);
        waitFor(() -> pattern.isFinishing());

        assertTrue(pattern.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Spoken text shows up in the log; a line must hold both the intercity phrase and " 0 "
        // for the switch to count as spoken.
        boolean spoken = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            spoken |= item.msg.contains("开启城际订单") && item.msg.contains(" 0 ");
        }
        assertTrue("the switch is spoken", spoken);
        boolean saved = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            saved |= item.msg.contains("模式保存成功");
        }
        assertTrue("the save is spoken", saved);

        // Read back from the server on the next visit.
        PatternActivity again = Robolectric.buildActivity(PatternActivity.class).setup().get();
        // The second screen loads what the server now holds, so it waits for the saved city to
        // reach the start-point field.
        waitFor(() -> text(again, R.id.tvStartPoint1).equals("天津市"));
        assertEquals("天津市", text(again, R.id.tvStartPoint1));
        assertTrue(((Switch) again.findViewById(R.id.switchIntercity)).isChecked());
    }

    @Test
    public void contactUsCallsTheHotlineAndOpensTheSupportStandIn() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.contact_rl);
        // The contact screen is built from the intent the settings row started.
        ContactUsActivty contact = Robolectric.buildActivity(ContactUsActivty.class, next(setting)).setup().get();

        tap(contact, R.id.rlPhone);
        // Confirming the call dialog starts a direct ACTION_CALL to the hotline rather than a dial
        // screen.
        tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.submit_tv));
        Intent call = next(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000-000", call.getDataString());

        // The online-support button goes through UdeskSDKManager.entryChat, which shows this toast
        // instead of opening a chat.
        tap(contact, R.id.right);
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWhiteListGuideFollowsTheDeviceMaker() throws Exception {
        // The maker is set before the screen is built, so the guide is chosen for Huawei when the
        // screen is created.
        ShadowBuild.setManufacturer("HUAWEI");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.rlOpenWhite);
        OpenWhiteListActivity huawei = Robolectric.buildActivity(OpenWhiteListActivity.class, next(setting)).setup().get();
        // Huawei's guide has three pictures in the horizontal strip and no MIUI section.
        assertEquals(3, ((LinearLayout) huawei.findViewById(R.id.llHorScroll)).getChildCount());
        assertEquals(View.GONE, huawei.findViewById(R.id.llMiui).getVisibility());
        tap(huawei, R.id.tvBackgroundSetting);
        // Each button starts a system settings intent, checked by action: app details first, then
        // the battery-optimisation exemption request.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(huawei).getAction());
        tap(huawei, R.id.tvCellWhite);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next(huawei).getAction());

        // The second guide is built directly, with no intent, after the maker changes, and shows
        // the MIUI and other-phone sections.
        ShadowBuild.setManufacturer("Xiaomi");
        OpenWhiteListActivity miui = Robolectric.buildActivity(OpenWhiteListActivity.class).setup().get();
        assertEquals(View.VISIBLE, miui.findViewById(R.id.llMiui).getVisibility());
        assertEquals(View.VISIBLE, miui.findViewById(R.id.llOtherPhone).getVisibility());
        tap(miui, R.id.tvMiui);
        // The MIUI button targets the security center package by component.
        assertEquals("com.miui.securitycenter", next(miui).getComponent().getPackageName());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.about_rl);
        RegardActivity about = Robolectric.buildActivity(RegardActivity.class, next(setting)).setup().get();
        // The shown version is 1.0, which the release set below has to exceed.
        assertEquals("1.0", text(about, R.id.tvVersion));

        // The agreement row opens the server's driver agreement.
        tap(about, R.id.rlAgreement);
        // The agreement screen gets the page address as the "url" extra; the test fetches it with
        // OkHttp itself to check that the server serves the agreement text.
        String agreement = next(about).getStringExtra("url");
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(agreement).build()).execute()) {
            assertTrue(page.body().string().contains("司机服务协议"));
        }

        // Nothing newer is published yet.
        tap(about, R.id.rlVersion);
        // The update check answers asynchronously, so the test waits for its toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Publishing 1.1, newer than the installed 1.0, makes the next check open UpdateDialog
        // instead of the toast.
        state.release.version = "1.1";
        state.release.url = "https://example.invalid/driver-1.1.apk";
        tap(about, R.id.rlVersion);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
