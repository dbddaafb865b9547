/*
 * Exercises the main screen under Robolectric against the in-process backend. It covers which
 * screen opens for each auth state and for a live order, the title bar's switch between home and
 * the personal centre, the update dialog and its download, the unread dot, the push id and
 * position reports, the one-pixel screen, and the double back press that exits. setUp seeds a
 * fresh state, logs in through Screens.logIn, signs the installed package with
 * MainRoutes.OFFICIAL_CERT, and clears two static caches. Tests change driver, message or release
 * fields in ServerState, then pull, resume or reopen so the screen asks the server again, polling
 * with waitFor until the answer shows.
 */
package com.vallenex.innerdriver.ui.view.home;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenex.innerdriver.DownloadService;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.MainRoutes;
import com.vallenex.innerdriver.server.OrderRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.auths.CarOwnerAuthActivity;
import com.vallenex.innerdriver.ui.view.drawmoney.IncomeActivity;
import com.vallenex.innerdriver.ui.view.mine.BindCardActivity;
import com.vallenex.innerdriver.ui.view.mine.DistanceActivity;
import com.vallenex.innerdriver.ui.view.mine.MyMsgActivity;
import com.vallenex.innerdriver.ui.view.mine.MyTripActivity;
import com.vallenex.innerdriver.ui.view.person.ActivitiesActivity;
import com.vallenex.innerdriver.ui.view.person.ChangeHeaderIconActivity;
import com.vallenex.innerdriver.ui.view.person.DataHistoryCurveActivity;
import com.vallenex.innerdriver.ui.view.person.OfflineOrderActivity;
import com.vallenex.innerdriver.ui.view.person.PersonalDataActivity;
import com.vallenex.innerdriver.ui.view.person.RecommendActivity;
import com.vallenex.innerdriver.ui.view.person.ShowDataActivity;
import com.vallenex.innerdriver.ui.view.mine.CarManagerActivity;
import com.vallenex.innerdriver.ui.view.mine.ZPMessageCenterActivity;
import com.vallenex.innerdriver.ui.view.setting.SettingActivity;
import com.vallenex.innerdriver.utils.keepalive.SinglePixelActivity;
import com.vallenex.innerdriver.utils.keepalive.SinglePixelManager;
import com.vallenex.innerdriver.view.UpdateDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen by the driver's auth state, its title bar, update, unread dot, push id, keep-alive, track and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Context app;
    private BackendServer server;
    private ServerState state;
    private ServerState.Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        // The server is kept for its base URL (release download) and its sockets (order cancel).
        server = BackendServer.shared(app, state);
        // The driver returned here is the record whose auth, licence, avatar and position fields
        // the tests set and read.
        driver = Screens.logIn(app, state);
        // The installed package is signed with the official certificate, as a release install is.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(MainRoutes.OFFICIAL_CERT)};
        // The manager keeps the first context it was given; each test has a new main screen.
        Field instance = SinglePixelManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes no target object. Setting it to null leaves the
        // manager to be built again with this test's context.
        instance.set(null, null);
        // FileProvider keeps the roots of the first test's storage; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The class of the next screen the activity started, permission requests skipped; null when none. */
    static String nextScreen(Activity activity) {
        Intent next;
        // Takes started intents off the queue until one names a component; intents without one are
        // skipped. Each call consumes what it reads, so a later call sees only screens started
        // after it.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
            // a permission request
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private MainActivity openApproved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the home fragment exists and is attached, so callers can tap straight
        // into it.
        waitFor(() -> main.getHomeFragment() != null && main.getHomeFragment().isAdded());
        assertNotNull(main.getHomeFragment());
        return main;
    }

    /** Pulls the audit screen down once its last refresh spinner (2 s) has closed. */
    private static void pullToRefresh(Activity main) {
        // Moves the looper's clock 2 s ahead so the previous refresh has ended. autoRefresh
        // returns false when the layout does not start a refresh, which the assertTrue turns into
        // a failure.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.swipe_layout)).autoRefresh());
    }

    private static UpdateDialog updateDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Skips update dialogs that were shown and then dismissed, so only one still on screen
            // counts.
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theAuditScreenFollowsTheAuthStateOnPullToRefreshUntilHomeOpens() throws Exception {
        // With firstPass and authStatus both 0, the main screen shows the audit prompt instead of
        // home.
        driver.firstPass = 0;
        driver.authStatus = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tvApprove) != null && text(main, R.id.tvApprove).length() > 0);
        assertEquals("认证星程司机，开始接单赚钱", text(main, R.id.tvApprove));
        tap(main, R.id.llApprove);
        assertEquals(CarOwnerAuthActivity.class.getName(), nextScreen(main));
        tap(main, R.id.left_rl);
        // Until the driver is approved, the left button shows this toast instead of switching to
        // the personal centre.
        assertEquals("请先通过审核", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.right_rl);
        assertEquals(SettingActivity.class.getName(), nextScreen(main));

        // Each change to the driver takes effect only after a pull, because the screen shows what
        // the server last returned.
        driver.authStatus = 2;
        pullToRefresh(main);
        waitFor(() -> text(main, R.id.tvAuthStatus).contains("审核中"));
        assertEquals("车主认证 【审核中】", text(main, R.id.tvAuthStatus));

        // With status 3, the refusal reason is shown after the prefix "原因: ", and the button text
        // changes to 修改信息.
        driver.authStatus = 3;
        driver.refuseReason = "驾驶证照片不清晰";
        pullToRefresh(main);
        waitFor(() -> text(main, R.id.tvAuthMsg).contains("驾驶证"));
        assertEquals("原因: 驾驶证照片不清晰", text(main, R.id.tvAuthMsg));
        assertEquals("修改信息", text(main, R.id.tvApprove));

        // Both fields set to 1 is the state in which the pull ends on the home fragment.
        driver.firstPass = 1;
        driver.authStatus = 1;
        pullToRefresh(main);
        waitFor(() -> main.getHomeFragment() != null);
        assertNotNull(main.getHomeFragment());
    }

    @Test
    public void aLiveOrderOpensTheOrderScreenInsteadOfHome() throws Exception {
        // An order of type 1 in status 2 for this driver makes the main screen finish and open
        // OrderReceivingActivity on that order, without creating home.
        ServerState.Order order = new ServerState.Order();
        order.id = state.newId();
        order.driverId = driver.id;
        order.type = 1;
        order.status = 2;
        order.passengerPhone = "13900000002";
        state.orders.add(order);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips intents with no component, as nextScreen does, until the order screen's intent is
        // reached.
        while (next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(OrderReceivingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.id, ((com.vallenex.innerdriver.order.OrderDetail) next.getSerializableExtra("orderModel")).getOrderId());
        assertNull(main.getHomeFragment());

        // once the passenger cancelled it, a start opens home
        OrderRoutes.cancel(state, server.sockets, order.id);
        openApproved();
    }

    @Test
    public void theTitleBarSwitchesBetweenHomeAndThePersonalCentre() throws Exception {
        MainActivity main = openApproved();
        assertEquals("速达司机", text(main, R.id.tvTitle));
        tap(main, R.id.right_rl);
        // On home, the right button opens the message centre; after the switch to the personal
        // centre, the same button opens settings.
        assertEquals(ZPMessageCenterActivity.class.getName(), nextScreen(main));
        tap(main, R.id.left_rl);
        assertEquals("个人中心", text(main, R.id.tvTitle));
        assertTrue(main.getPersonFragment().isVisible());
        assertFalse(main.getHomeFragment().isVisible());
        tap(main, R.id.right_rl);
        assertEquals(SettingActivity.class.getName(), nextScreen(main));
        tap(main, R.id.left_rl);
        assertTrue(main.getHomeFragment().isVisible());
        assertFalse(main.getPersonFragment().isVisible());
    }

    @Test
    public void thePersonalCentreShowsTheProfileAndEachEntryOpensItsScreen() throws Exception {
        MainActivity main = openApproved();
        tap(main, R.id.left_rl);
        View person = main.getPersonFragment().getView();
        waitFor(() -> main.getPersonFragment().getDriverInfo() != null);
        assertEquals(driver.name, ((TextView) person.findViewById(R.id.tvName)).getText().toString());
        // Clears any screens already started, so each getNextStartedActivity in the loop returns
        // the screen opened by that entry's tap.
        nextScreen(main);
        Object[][] entries = {
                {R.id.llPersonal, PersonalDataActivity.class}, {R.id.tvMyTrip, MyTripActivity.class},
                {R.id.tvWallet, IncomeActivity.class}, {R.id.tvDataCenter, ShowDataActivity.class},
                {R.id.tvDataHistory, DataHistoryCurveActivity.class}, {R.id.tvDistance, DistanceActivity.class},
                {R.id.tvOfflineOrder, OfflineOrderActivity.class}, {R.id.tvMyMsg, MyMsgActivity.class},
                {R.id.tvBankCard, BindCardActivity.class}, {R.id.tvChangeHead, ChangeHeaderIconActivity.class},
                {R.id.tvChangeCar, IdentificationActivity.class}, {R.id.tvRecommend, RecommendActivity.class},
                {R.id.tvActivities, ActivitiesActivity.class}};
        // Each pair is a view id and the class its tap must start. The started screen is also
        // built and must not finish right after setup.
        for (Object[] entry : entries) {
            person.findViewById((Integer) entry[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) entry[1], next).setup().get();
            assertFalse(screen.isFinishing());
        }

        // A new avatar was uploaded (the upload's event): the personal centre takes the profile from the server
        // again, so 个人资料 shows the avatar under review. 我的二维码 there draws the driver's code.
        driver.authAvatar = 2;
        // The posted upload event makes the personal centre fetch the profile again; authAvatar 2
        // then puts the audit icon on 个人资料.
        EventBus.getDefault().post(new SharedModels.ImageInfo());
        waitFor(() -> "2".equals(main.getPersonFragment().getDriverInfo().getAuthAvatar()));
        person.findViewById(R.id.llPersonal).performClick();
        Activity personal = Robolectric.buildActivity(PersonalDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(R.mipmap.audit_icon, shadowOf(((ImageView) personal.findViewById(R.id.head_iv)).getDrawable()).getCreatedFromResId());
        tap(personal, R.id.er_code);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.code_iv);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void anExpiredLicenceShowsAPopupThatOpensTheCars() throws Exception {
        driver.licenseExpired = 1;
        MainActivity main = openApproved();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tvPerfectionm).performClick();
        assertFalse(popup.isShowing());
        assertEquals(CarManagerActivity.class.getName(), nextScreen(main));
    }

    /** Publishes release 1.1 with the given status ("1" forced, "0" optional) and opens the main screen on its dialog. */
    private UpdateDialog offerRelease(byte[] apk, String status) throws Exception {
        // Sets the release fields directly; offerRelease then sets them again with the given
        // package and status.
        state.release.apk = apk;
        state.release.url = server.baseUrl() + MainRoutes.APK_PATH;
        state.release.version = "1.1";
        state.release.notes = "新增功能";
        state.release.status = status;
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric does not bind services on its own; this tells it to answer a bind to
        // DownloadService with the binder of the service built here, so the download runs in that
        // instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        openApproved();
        waitFor(() -> updateDialog() != null);
        return updateDialog();
    }

    /** The package that the driver's tap opened the system installer on, read as the installer reads it. */
    private byte[] installerOpenedBy(Callable<?> tap) throws Exception {
        // Clears earlier starts so the intent read after the tap is the one the tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened before the tap
        }
        tap.call();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Reads the package through the content resolver from the intent's URI, as the installer
        // would, so the bytes can be compared with what the server served.
        try (InputStream in = app.getContentResolver().openInputStream(installer.getData())) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aNewerReleaseIsOfferedAndItsPackageDownloadedWithProgress() throws Exception {
        byte[] apk = new byte[300_000];
        // Fills the package with (byte) i, which repeats every 256 bytes (index 256 holds 0 again,
        // index 300 holds 44), so a truncated or shifted download compares unequal.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        state.release.apk = apk;
        state.release.url = server.baseUrl() + MainRoutes.APK_PATH;
        // The installed 1.0 is the latest: nothing is offered, however long the answer is given to come.
        MainActivity current = openApproved();
        // Runs the looper 250 times with a 20 ms sleep each time, about 5 s, so a late dialog
        // would have had time to appear before the null check.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(updateDialog());
        // Closes the first screen so the next main screen opened by offerRelease is the one that
        // offers the update.
        current.finish();

        UpdateDialog dialog = offerRelease(apk, "1");
        assertEquals("发现新版本 V1.1", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        dialog.findViewById(R.id.ivClose).performClick();
        // Status "1" makes the update forced, so the close button shows this toast instead of
        // dismissing the dialog.
        assertEquals("此次更新为强制更新", ShadowToast.getTextOfLatestToast());
        // A download that fails (the package is gone for a while) can be tried again from the dialog.
        String url = state.release.url;
        // With an empty URL the download fails, the text becomes 下载失败, and the button stays
        // enabled for another try.
        state.release.url = "";
        dialog.findViewById(R.id.tvUpdate).performClick();
        waitFor(() -> "下载失败".contentEquals(dialog.updateText.getText()));
        assertTrue(dialog.updateText.isEnabled());
        state.release.url = url;
        dialog.findViewById(R.id.tvUpdate).performClick();
        waitFor(() -> "下载完成，点击安装".contentEquals(dialog.updateText.getText()));
        assertEquals("下载完成，点击安装", dialog.updateText.getText().toString());
        assertTrue(dialog.updateText.isEnabled());
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());
        assertEquals(100, ((NumberProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        // The driver's tap opens the installer on the package, and downloads nothing again.
        assertArrayEquals(apk, installerOpenedBy(dialog.updateText::performClick));
        assertEquals("下载完成，点击安装", dialog.updateText.getText().toString());
    }

    @Test
    public void anOptionalUpdateDownloadsInTheNotificationWhoseTapInstalls() throws Exception {
        byte[] apk = new byte[100_000];
        UpdateDialog dialog = offerRelease(apk, "0");
        dialog.findViewById(R.id.tvUpdate).performClick();
        // An optional update closes the dialog at once and continues the download in a
        // notification.
        assertFalse(dialog.isShowing());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for a notification with a content intent, which the finished download carries.
        waitFor(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("下载完成，点击安装", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertArrayEquals(apk, installerOpenedBy(() -> {
            done.contentIntent.send();
            return null;
        }));
    }

    @Test
    public void theUnreadDotShowsWhileTheServerHasUnreadMessages() throws Exception {
        // A notice for this driver, not yet read, which the server counts as unread, so the dot is
        // visible.
        ServerState.Message message = new ServerState.Message();
        message.id = state.newId();
        message.driverId = driver.id;
        message.content = "系统通知";
        message.notice = true;
        state.messages.add(message);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.findViewById(R.id.imgDot).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgDot).getVisibility());

        message.read = true;
        // Pausing and resuming makes the screen ask the server again. The dot then becomes
        // INVISIBLE rather than GONE.
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.imgDot).getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imgDot).getVisibility());
    }

    @Test
    public void thePushIdAndTheTrackReachTheServer() throws Exception {
        // The static coordinates are saved here and restored in finally, so tests run later in the
        // same JVM keep their own values.
        String longitude = ApiConstants.longitude;
        String latitude = ApiConstants.latitude;
        ApiConstants.longitude = "116.397128";
        ApiConstants.latitude = "39.916527";
        try {
            openApproved();
            waitFor(() -> driver.registrationId != null && "39.916527".equals(driver.latitude));
        } finally {
            ApiConstants.longitude = longitude;
            ApiConstants.latitude = latitude;
        }
        // The id sent to the server is the one the push library reports on this device.
        assertEquals(JPushInterface.getRegistrationID(app), driver.registrationId);
        assertEquals("116.397128", driver.longitude);
        assertEquals("39.916527", driver.latitude);
    }

    @Test
    public void screenOffShowsTheOnePixelScreenAndScreenOnClosesIt() throws Exception {
        MainActivity main = openApproved();
        // Clears screens already started, so the next intent read is the one the screen-off
        // broadcast caused.
        nextScreen(main);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), next.getComponent().getClassName());
        Activity pixel = Robolectric.buildActivity(SinglePixelActivity.class, next).setup().get();
        // The screen-on broadcast makes the one-pixel screen finish, which isFinishing confirms.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pixel.isFinishing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = openApproved();
        // Both presses happen without the clock moving, so the second falls inside the two-second
        // window: the first only shows the toast, and the second finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
