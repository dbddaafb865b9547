/*
 * Robolectric tests that drive MainActivity's home tab against an in-process BackendServer. They
 * cover the day's figures, going online through face enrolment and the face check, socket pushes
 * that open grab, invitation and tip screens, and the list's shift, passenger, booking and message
 * rows. setUp reseeds the server state and resets the app-wide statics: the location socket
 * singleton, the order queue, the grab flag and the shadow camera's picture. It also fakes
 * foreground, permissions, a front camera, the package signature and a mock location. Most tests
 * open the screen with openHome, act on views, then poll with await until the server record or the
 * UI reaches the expected value.
 */
package com.vallenex.innerdriver.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AmapRouteActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.HomeRoutes;
import com.vallenex.innerdriver.server.IntercityRoutes;
import com.vallenex.innerdriver.server.MainRoutes;
import com.vallenex.innerdriver.server.OrderRoutes;
import com.vallenex.innerdriver.server.PushServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.service.LocationService;
import com.vallenex.innerdriver.socket.DriverLocationSocketClient;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.format.TrackEventAdapter;
import com.vallenex.innerdriver.view.slide.SlideOrderView;
import com.vallenex.innerdriver.view.slide.SlideView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

/** The home tab: today's figures, going online through the face check, the list, the pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTabTest.PhotoCamera.class)
public class HomeTabTest {

    /** The device's camera takes a picture (Robolectric's hands over no bytes). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Default picture handed to every takePicture call; it is non-empty, so the face upload
         * carries content.
         */
        static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};
        /**
         * Static and mutable so a test can swap in an empty array for the refused-photo case;
         * setUp puts PHOTO back because statics outlive each test in the JVM.
         */
        static byte[] picture = PHOTO;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is answered, synchronously and with a null Camera argument;
            // the shutter and raw callbacks are never invoked.
            jpeg.onPictureTaken(picture, null);
        }
    }

    private Application app;
    /**
     * Its sockets field is used to count open location sockets and to push orders and invitations
     * to the app.
     */
    private BackendServer server;
    private ServerState state;
    private ServerState.Driver driver;
    /**
     * main and screen are set by openHome and stay null in any test that never opens the home
     * screen, which is why tearDown checks screen.
     */
    private MainActivity main;
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the app starts without a location socket (its client is a singleton of the test JVM)
        DriverLocationSocketClient.getInstance(app).stop();
        state = ServerState.seeded();
        server = BackendServer.shared(app, state);
        // The logged-in driver is the record that the tests mutate before opening screens and then
        // assert on afterwards.
        driver = Screens.logIn(app, state);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // the app is in the foreground
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(),
                android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The single registered process is marked foreground, so code that asks ActivityManager
        // whether the app is in front gets a yes.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // the device's front camera
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera id 0 is registered as front facing with 270° orientation, so the face camera
        // screen has a front camera to open.
        ShadowCamera.addCameraInfo(0, front);
        // an installed app is signed
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(MainRoutes.OFFICIAL_CERT)};
        // Both statics survive from one test to the next in the same JVM; clearing them keeps a
        // previous test's queued order or pending grab from leaking in.
        ApiConstants.orderQueue.clear();
        HomeFragment.grabInProgress = false;
        PhotoCamera.picture = PhotoCamera.PHOTO;
        // the device's position, which LocationService hands on
        AMapLocationClient.setMockLocation(24.48, 118.08);
        // The service is created after the mock location is set, so the fix it passes on is 24.48,
        // 118.08, the values later checked on the driver record.
        Robolectric.buildService(LocationService.class).create();
    }

    @After
    public void tearDown() {
        // the home screen leaves: its fragment stops listening to the app's events and its socket
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // This runs even when no screen was opened, because the singleton client outlives the
        // test.
        DriverLocationSocketClient.getInstance(app).stop();
    }

    /**
     * Polls up to 500 times, each time running pending main-looper work and then sleeping 20 ms,
     * so replies from background threads reach the UI; that is about 10 s of sleep at most. The
     * final assert evaluates the condition once more, so a condition that became true during the
     * last sleep still passes, while one that never becomes true fails the test.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Main screen as the splash opens it; isCheckFace false = the face was checked before (MainActivity's extra). */
    private HomeFragment openHome(boolean checkFace) throws Exception {
        // true makes the home screen go through the face check; false opens it as already checked,
        // and with the driver's face flags set it then goes online by itself.
        Intent intent = new Intent(app, MainActivity.class).putExtra("isCheckFace", checkFace);
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = screen.get();
        // The wait ends once the fragment's view exists and grade_tv is non-empty, which the first
        // test shows is filled from the server's figures. Tests therefore start after the first
        // round trip.
        await(() -> main.getHomeFragment() != null && main.getHomeFragment().getView() != null
                && ((TextView) main.findViewById(R.id.grade_tv)).getText().length() > 0);
        return main.getHomeFragment();
    }

    /**
     * Measures and lays out the RecyclerView at 1080×1920 on every call so the adapter's rows
     * become child views; without a layout pass, getChildCount would not reflect the data. Callers
     * call it again after each change to see fresh rows.
     */
    private static RecyclerView list(HomeFragment home) {
        RecyclerView list = home.getView().findViewById(R.id.recyOrder);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Drops started intents that have no component (implicit requests such as permission or
        // overlay prompts). It returns the first explicit screen, or null when none has started
        // yet.
        while ((next = shadowOf(main).getNextStartedActivity()) != null && next.getComponent() == null) {
            // a permission or overlay request
        }
        return next;
    }

    /** The camera screen the start button opened: the surface comes up, the driver taps take. */
    private void takeFacePhoto() throws Exception {
        // With no is_setting preference, the start button leads straight to the camera screen,
        // which Screens.next fetches and the assert pins to DiscernCameraActivity.
        main.findViewById(R.id.tvStartOrder).performClick();
        Intent next = Screens.next(main);
        assertEquals(DiscernCameraActivity.class.getName(), next.getComponent().getClassName());
        DiscernCameraActivity camera = Robolectric.buildActivity(DiscernCameraActivity.class, next).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.camera_container)).getChildAt(0);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface is announced to every registered callback by hand so the camera preview
        // is set up before take is tapped.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera.findViewById(R.id.tvTake).performClick();
        // The camera screen finishing means the picture was handed back; callers then await the
        // server's reaction.
        await(camera::isFinishing);
    }

    @Test
    public void todaysFiguresComeFromTheDriversFinishedOrders() throws Exception {
        // two paid rides at the fares charged at the get-off (OrderRoutes), rated 4 and 5 by their passengers
        for (int rating = 4; rating <= 5; rating++) {
            ServerState.Order paid = OrderRoutes.newOrder(state, 1, "软件园", "118.18,24.49", "机场", "118.13,24.54", "13900000009");
            paid.driverId = driver.id;
            paid.status = 4;
            // 2773 per ride in the smallest money unit: 2 × 2773 = 5546, which income_tv shows as
            // 55.46.
            paid.totalFee = 2773;
            // Ratings 4 and 5 average to the 4.5 expected in grade_tv.
            paid.rating = rating;
        }
        // 2 h 15 min online earlier today
        driver.onlineMillis = 8100 * 1000L;
        // 8100 s is 2.25 h, which tvOnlineTime shows with one decimal as 2.3h. The face check is
        // still pending, so the driver stays offline with status 0.
        openHome(true);
        assertEquals("2", ((TextView) main.findViewById(R.id.today_order_tv)).getText().toString());
        assertEquals("4.5", ((TextView) main.findViewById(R.id.grade_tv)).getText().toString());
        assertEquals("2.3h", ((TextView) main.findViewById(R.id.tvOnlineTime)).getText().toString());
        // Income is polled rather than asserted at once because it may arrive after the grade text
        // that openHome waits on.
        await(() -> "55.46".equals(((TextView) main.findViewById(R.id.income_tv)).getText().toString()));
        assertEquals(0, driver.driverStatus);
    }

    @Test
    public void goingOnlineEnrolsThenChecksTheFaceAndStartsSocketUploadAndTrack() throws Exception {
        HomeFragment home = openHome(true);
        // no face photo yet (the server's answer 10037 has come): the first picture only enrols it
        await(() -> home.standardStatus == 1);
        // a picture without bytes is refused, one with them enrolled
        PhotoCamera.picture = new byte[0];
        // An empty picture is refused with the upload-a-face-photo toast, and the driver's face
        // stays unenrolled.
        takeFacePhoto();
        await(() -> "请上传人脸照片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(driver.faceEnrolled);
        PhotoCamera.picture = PhotoCamera.PHOTO;
        takeFacePhoto();
        // standardStatus moves from 1 to 2 once enrolment succeeds, yet the driver is still
        // offline.
        await(() -> driver.faceEnrolled && home.standardStatus == 2);
        assertEquals(0, driver.driverStatus);

        // The third picture is the real check: it sets driverStatus to 1, opens exactly one
        // location socket and switches the order view to tag 1.
        takeFacePhoto();
        await(() -> driver.driverStatus == 1 && server.sockets.openCount("/ws/driverLocation") == 1);
        assertEquals(1, home.getOrderReceivingView().getShowTag());
        // LocationService's fix travels over the location socket to the server
        await(() -> "24.48".equals(driver.latitude) && "118.08".equals(driver.longitude));
        // Going online also publishes the driver's position to nearby search under the driver id.
        await(() -> NearbySearch.getUploaded(String.valueOf(driver.id)) != null);
        final QueryTrackResponse[] track = new QueryTrackResponse[1];
        // A new track query is issued on every poll, and the one-element array carries the
        // callback's answer out of the anonymous class. The wait ends once a response holds at
        // least one track for the driver's service and terminal ids.
        await(() -> {
            new AMapTrackClient(app).queryTerminalTrack(new QueryTrackRequest(Long.parseLong(driver.serviceId),
                    Long.parseLong(driver.terminalId), 0, 0, System.currentTimeMillis()), new TrackEventAdapter() {
                @Override
                public void onQueryTrackCallback(QueryTrackResponse response) {
                    track[0] = response;
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            return track[0] != null && !track[0].getTracks().isEmpty();
        });

        // Stopping undoes all of it: status 0, no open location socket, tag 0 and no nearby upload
        // for the driver.
        main.findViewById(R.id.stop_order_ll).performClick();
        await(() -> driver.driverStatus == 0 && server.sockets.openCount("/ws/driverLocation") == 0);
        assertEquals(0, home.getOrderReceivingView().getShowTag());
        assertTrue(NearbySearch.getUploaded(String.valueOf(driver.id)) == null);
    }

    @Test
    public void anUncertifiedDriversFaceCheckIsRefusedAndLeadsToCertification() throws Exception {
        openHome(true);
        // the certification was withdrawn meanwhile
        driver.firstPass = 0;
        // The withdrawal happens on the server record after the screen opened, so the refusal
        // comes from the face-check request itself; no face is enrolled and a dialog appears.
        takeFacePhoto();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您还未通过认证，请先认证", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.faceEnrolled);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button leads to the car management screen.
        assertEquals("com.vallenex.innerdriver.ui.view.mine.CarManagerActivity", Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void theListeningModeDialogOpensThePatternSettings() throws Exception {
        // With is_setting true, the start button shows a dialog whose submit opens PatternActivity
        // instead of the camera.
        SharedPrefsUtils.saveBoolean(app, "is_setting", true);
        openHome(true);
        main.findViewById(R.id.tvStartOrder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit_tv).performClick();
        Intent pattern = Screens.next(main);
        assertEquals("com.vallenex.innerdriver.ui.view.setting.PatternActivity", pattern.getComponent().getClassName());
        // The seeded driver's auth state (10005) says type 1: the real-time/appointment block shows.
        View settings = Robolectric.buildActivity(com.vallenex.innerdriver.ui.view.setting.PatternActivity.class, pattern).setup().get()
                .findViewById(R.id.llRealTimeAndSubscribe);
        assertEquals(View.VISIBLE, settings.getVisibility());
    }

    @Test
    public void anOrderPushedOverTheLocationSocketOpensTheGrabScreen() throws Exception {
        // With face enrolled and checked and openHome(false), the driver goes online without the
        // camera, and the wait below confirms status 1 and one open socket.
        driver.faceEnrolled = true;
        driver.faceChecked = true;
        openHome(false);
        await(() -> driver.driverStatus == 1 && server.sockets.openCount("/ws/driverLocation") == 1);

        ServerState.Order order;
        // The order is created while holding the state's monitor, the same lock any other code
        // synchronized on state uses.
        synchronized (state) {
            order = OrderRoutes.newOrder(state, 1, "软件园", "118.18,24.49", "机场", "118.13,24.54", "13900000009");
        }
        // dispatch sends the order over server.sockets; the test needs its count to be 1.
        assertEquals(1, HomeRoutes.dispatch(state, server.sockets, order));
        final Intent[] grab = new Intent[1];
        // Keeps the first explicit intent found; started() consumes intents, so later polls must
        // not overwrite a found one.
        await(() -> grab[0] != null || (grab[0] = started()) != null);
        assertEquals(GrabActivity.class.getName(), grab[0].getComponent().getClassName());
        assertEquals(order.id, ((OrderDetail) grab[0].getSerializableExtra("orderModel")).getOrderId());
        // The pushed order is queued in ApiConstants.orderQueue with its id as a string, and
        // grabInProgress is set; these are the statics setUp resets.
        assertEquals(String.valueOf(order.id), ApiConstants.orderQueue.get(0).getOrderId());
        assertTrue(HomeFragment.grabInProgress);
    }

    @Test
    public void aScanInvitationOffersTheShift() throws Exception {
        driver.faceEnrolled = true;
        driver.faceChecked = true;
        // Departure time in epoch seconds, one hour from now.
        IntercityRoutes.Shift shift = IntercityRoutes.addShift(state, driver, "厦门", "泉州", System.currentTimeMillis() / 1000 + 3600);
        openHome(false);
        await(() -> server.sockets.openCount("/ws/driverLocation") == 1);

        IntercityRoutes.Passenger scanned;
        synchronized (state) {
            scanned = IntercityRoutes.addPassenger(state, shift, "李女士", "13900000001",
                    "厦门北站", "118.07,24.63", "泉州站", "118.62,24.93");
        }
        // invite pushes the scanned passenger's order and must report success; the app answers
        // with a dialog whose submit opens the waiting screen for that shift.
        assertTrue(HomeRoutes.invite(server.sockets, scanned.order));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        Intent next = Screens.next(main);
        assertEquals(WaitStartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shift.id, ((DriverOrderDetail) next.getSerializableExtra("orderModel")).getBanciId());

        // An order pushed after the invitation opens its own grab screen, not the scanned order's.
        ServerState.Order pushed;
        synchronized (state) {
            pushed = OrderRoutes.newOrder(state, 1, "软件园", "118.18,24.49", "机场", "118.13,24.54", "13900000009");
        }
        // The order is dispatched only after the driver is back to status 1, so the grab push has
        // an online driver to reach.
        await(() -> driver.driverStatus == 1);
        assertEquals(1, HomeRoutes.dispatch(state, server.sockets, pushed));
        final Intent[] grab = new Intent[1];
        await(() -> grab[0] != null || (grab[0] = started()) != null);
        // The grab screen carries the pushed order's id, not the scanned passenger's order.
        assertEquals(pushed.id, ((OrderDetail) grab[0].getSerializableExtra("orderModel")).getOrderId());
    }

    @Test
    public void aPassengerRowConfirmsOnBoardThenArrivalOnTheServer() throws Exception {
        // A shift departing now, with one passenger, so the list shows the shift row and one
        // passenger row.
        IntercityRoutes.Shift shift = IntercityRoutes.addShift(state, driver, "厦门", "泉州", System.currentTimeMillis() / 1000);
        final IntercityRoutes.Passenger passenger = IntercityRoutes.addPassenger(state, shift, "李女士", "13900000001",
                "厦门北站", "118.07,24.63", "泉州站", "118.62,24.93");
        // With status 38, the passenger row offers the on-board confirmation checked below.
        passenger.order.status = 38;
        final HomeFragment home = openHome(true);
        // the shift row and the passenger's row
        await(() -> list(home).getChildCount() == 2);
        TextView submit = list(home).getChildAt(1).findViewById(R.id.tvSubmit);
        assertEquals("确认乘客已上车", submit.getText().toString());

        submit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming sets the order to 2 on the server, and the refreshed row then offers the
        // arrival confirmation.
        await(() -> passenger.order.status == 2);
        await(() -> "确认乘客已到达".equals(((TextView) list(home).getChildAt(1).findViewById(R.id.tvSubmit)).getText().toString()));

        // the server only lets an on-board passenger arrive from 41 (being delivered)
        shadowOf(Looper.getMainLooper()).idle();
        // Arrival from status 2 is rejected; the toast asks for a refresh and the server record
        // stays at 2.
        list(home).getChildAt(1).findViewById(R.id.tvSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "订单状态已改变，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, passenger.order.status);

        // once delivering (the shift screen's step), the row's navigation → 内置地图 opens the SDK's
        // page with the app's slide, whose slide reports the arrival and closes the page
        passenger.order.status = 41;
        list(home).getChildAt(1).findViewById(R.id.ivNavigation).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llBuiltIn).performClick();
        Intent next = started();
        assertEquals(AmapRouteActivity.class.getName(), next.getComponent().getClassName());
        AmapRouteActivity page = Robolectric.buildActivity(AmapRouteActivity.class, next).setup().get();
        SlideOrderView slide = Screens.views(page.getWindow().getDecorView(), SlideOrderView.class).get(0);
        assertEquals("确认到达目的地", Screens.text(slide, R.id.tvSlide));
        ((SlideView) slide.findViewById(R.id.slide)).listener.onRelease(0, 0, 0, 0, 0);
        await(() -> passenger.order.status == 45 && page.isFinishing());
    }

    @Test
    public void aPassengerRowCallsThroughThePrivacyNumberAndOpensTheChat() throws Exception {
        IntercityRoutes.Shift shift = IntercityRoutes.addShift(state, driver, "厦门", "泉州", System.currentTimeMillis() / 1000);
        IntercityRoutes.Passenger passenger = IntercityRoutes.addPassenger(state, shift, "李女士", "13900000001",
                "厦门北站", "118.07,24.63", "泉州站", "118.62,24.93");
        passenger.order.status = 1;
        final HomeFragment home = openHome(true);
        await(() -> list(home).getChildCount() == 2);

        // the driver calls from another phone of his: the server binds it to the privacy number
        list(home).getChildAt(1).findViewById(R.id.ivPhone).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The not-local option takes another phone number; after tvOtherCall, the call intent
        // dials the passenger's privacy number rather than either real number.
        popup.findViewById(R.id.llNolocal).performClick();
        ((TextView) popup.findViewById(R.id.etPhone)).setText("13700000000");
        popup.findViewById(R.id.tvOtherCall).performClick();
        final Intent[] call = new Intent[1];
        await(() -> {
            // Each poll takes one started intent and keeps only an ACTION_CALL one; other intents
            // are discarded.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && Intent.ACTION_CALL.equals(next.getAction())) {
                call[0] = next;
            }
            return call[0] != null;
        });
        assertEquals("tel:" + passenger.secretNo, call[0].getDataString());

        // chat with the passenger, once the driver's chat account is logged in
        EMClient.getInstance().login(driver.chatUser, driver.chatPassword, null);
        // Logging out in finally keeps the chat login from leaking into later tests when an
        // assertion fails.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            list(home).getChildAt(1).findViewById(R.id.ivChat).performClick();
            final Intent[] chat = new Intent[1];
            await(() -> chat[0] != null || (chat[0] = started()) != null);
            assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
            ZPUserInfoModel partner = (ZPUserInfoModel) chat[0].getSerializableExtra("userInfoModel");
            assertEquals(passenger.chatUser, partner.getUsername());
            // The chat partner is the passenger's chat user, with the order id as its common id.
            assertEquals(String.valueOf(passenger.order.id), partner.getCommonId());
        } finally {
            EMClient.getInstance().logout(true);
        }
    }

    @Test
    public void aShiftRowOpensItsShiftAndABookingRowItsServiceOnceOnline() throws Exception {
        IntercityRoutes.Shift shift = IntercityRoutes.addShift(state, driver, "厦门", "泉州", System.currentTimeMillis() / 1000 + 3600);
        // The order, created with 2 as its first value and assigned to the driver, shows as the
        // booking row after the shift row.
        ServerState.Order booked = OrderRoutes.newOrder(state, 2, "软件园", "118.18,24.49", "机场", "118.13,24.54", "13900000009");
        booked.driverId = driver.id;
        final HomeFragment home = openHome(true);
        await(() -> list(home).getChildCount() == 2);

        // Row 0 is the shift; tapping it opens the waiting screen for that shift id.
        list(home).getChildAt(0).findViewById(R.id.llOrder).performClick();
        Intent next = Screens.next(main);
        assertEquals(WaitStartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shift.id, ((DriverOrderDetail) next.getSerializableExtra("orderModel")).getBanciId());

        // offline, the booking waits for the face check
        list(home).getChildAt(1).findViewById(R.id.llAppointment).performClick();
        assertEquals("请先进行人脸识别并开始接单", ShadowToast.getTextOfLatestToast());
        // The first screen is torn down before reopening so only the new fragment listens for the
        // app's events.
        screen.pause().stop().destroy();
        driver.faceEnrolled = true;
        driver.faceChecked = true;
        final HomeFragment online = openHome(false);
        await(() -> driver.driverStatus == 1 && list(online).getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Once online, the booking row opens OrderReceivingActivity for the booked order instead
        // of showing the toast.
        list(online).getChildAt(1).findViewById(R.id.llAppointment).performClick();
        final Intent[] service = new Intent[1];
        await(() -> service[0] != null || (service[0] = started()) != null);
        assertEquals(OrderReceivingActivity.class.getName(), service[0].getComponent().getClassName());
        assertEquals(booked.id, ((OrderDetail) service[0].getSerializableExtra("orderModel")).getOrderId());
    }

    @Test
    public void messageRowsAreReadAndClosedOnTheServer() throws Exception {
        ServerState.Message first = message("您的车辆年检即将到期");
        final ServerState.Message second = message("平台活动：周末冲单奖");
        final HomeFragment home = openHome(true);
        // Right after opening, the list shows no message rows; they appear only after the event
        // posted below.
        await(() -> list(home).getChildCount() == 0);
        // messages were deleted elsewhere (MyMsgActivity): the home list fetches its message rows
        EventBus.getDefault().post(new SharedModels.Void());
        // The event makes the home list refetch, and both messages show as rows.
        await(() -> list(home).getChildCount() == 2);

        // Row 0 holds the second message, whose sendTime is later; tapping it opens the detail
        // screen and marks that message read on the server.
        list(home).getChildAt(0).findViewById(R.id.llMsg).performClick();
        final Intent[] detail = new Intent[1];
        await(() -> detail[0] != null || (detail[0] = started()) != null);
        assertEquals("com.vallenex.innerdriver.ui.view.mine.MyMsgDetailActivity", detail[0].getComponent().getClassName());
        assertTrue(second.read);

        list(home).getChildAt(1).findViewById(R.id.ivClose).performClick();
        await(() -> list(home).getChildCount() == 1);
        // Closing row 1 deletes the first message from the server state and leaves one row.
        assertFalse(state.messages.contains(first));
    }

    private ServerState.Message message(String content) {
        ServerState.Message message = new ServerState.Message();
        message.id = state.newId();
        message.driverId = driver.id;
        message.title = "通知";
        message.content = content;
        // Adding the id to the current time gives each message a distinct send time, so
        // later-created messages are newer.
        message.sendTime = System.currentTimeMillis() + message.id;
        state.messages.add(message);
        return message;
    }

    @Test
    public void pushesOfACancelledBookingAndAPaidRideAreShownAndReload() throws Exception {
        final ServerState.Order booked = OrderRoutes.newOrder(state, 2, "软件园", "118.18,24.49", "机场", "118.13,24.54", "13900000009");
        booked.driverId = driver.id;
        final HomeFragment home = openHome(true);
        await(() -> list(home).getChildCount() == 1);

        // cancel returns the push message; PushServer.push delivers it to the app, which shows the
        // cancelled-booking tip and drops the booking row.
        PushServer.push(app, OrderRoutes.cancel(state, server.sockets, booked.id));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tel_tv) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.userCancelAppointmentOrder), ((TextView) tip.findViewById(R.id.tel_tv)).getText().toString());
        await(() -> list(home).getChildCount() == 0);
        tip.findViewById(R.id.submit_tv).performClick();
        assertFalse(tip.isShowing());

        // the passenger of a finished ride pays: today's figures count it
        ServerState.Order ride = OrderRoutes.newOrder(state, 1, "软件园", "118.18,24.49", "机场", "118.13,24.54", "13900000008");
        ride.driverId = driver.id;
        ride.status = 3;
        ride.totalFee = ride.unpaidFee = 2500;
        PushServer.push(app, OrderRoutes.pay(state, ride.id));
        // Waiting for a dialog other than the dismissed tip shows that the pay push has arrived.
        await(() -> ShadowDialog.getLatestDialog() != tip);
        assertEquals(app.getString(R.string.passengerPay),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tel_tv)).getText().toString());
        // After the payment, today's order count reads 1.
        await(() -> "1".equals(((TextView) main.findViewById(R.id.today_order_tv)).getText().toString()));
    }
}
