/*
 * Drives the driver app's real-time and booked order screens end to end against an in-process
 * backend whose ServerState the test seeds and then reads back. Each test opens the grab or order
 * screen with an OrderDetail built from a server order, acts through taps, sliders and dialogs,
 * then pumps the main looper until the server's replies and socket messages land. Assertions check
 * two things: the server's order record (status, driver, fare, score), and what the app showed or
 * spoke through the TTS wrapper installed in setUp. The app keeps static state (order queue,
 * service flag, trace socket, navigator), so setUp and tearDown reset it around every test.
 */
package com.vallenex.innerdriver.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.data.order.PendingOrder;
import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.OrderRoutes;
import com.vallenex.innerdriver.server.PushServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.socket.RecordTraceSocketClient;
import com.vallenex.innerdriver.ui.view.navigation.BuildInNavActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.tts.BaiduTts;
import com.vallenex.innerdriver.view.StarView;
import com.vallenex.innerdriver.view.dialog.OrderCancleDialog;
import com.vallenex.innerdriver.view.order.OrderPayView;
import com.vallenex.innerdriver.view.slide.SlideView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A real-time order from the grab screen to the rating, the passenger's cancellation, the call
 * and chat from the order, and navigation, against the backend stand-in (OrderRoutes).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {

    /** The driver's position, about 5 km west of the pickup. */
    private static final double LAT = 39.9080, LNG = 116.4000;
    private static final String PICKUP = "116.4600,39.9080";
    private static final String DESTINATION = "116.3740,39.9130";

    /**
     * The test never leaves these values null: setUp assigns them in order, seeding state before
     * the shared server and the driver before logging in.
     */
    private android.app.Application app;
    private ServerState state;
    private BackendServer server;
    private ServerState.Driver driver;
    /**
     * Every text passed to the TTS during a test, in order; assertions search it or look at its
     * first or last entry.
     */
    private final List<String> spoken = new ArrayList<>();
    /**
     * Every activity the test built, so tearDown can pause, stop and destroy each one before the
     * next test runs.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Statics left over from the previous test are reset before the new state is seeded and
        // served.
        resetSingletons();
        state = ServerState.seeded();
        server = BackendServer.shared(app, state);
        driver = state.driverByPhone("13800000001");
        // Writes this driver's session token and id into prefs, which the app reads for its
        // requests.
        logIn(driver);
        moveTo(LAT, LNG);
        // The grab screen's chime (raw/dingding), as the media player stand-in plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.dingding),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Every prompt still goes to the TTS stand-in; the test also notes its text.
        Field instance = BaiduTts.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Replaces the private static singleton by reflection, so the app's own getInstance calls
        // return this recording subclass.
        instance.set(null, new BaiduTts(app) {
            @Override
            public void speak(String text) {
                spoken.add(text);
                super.speak(text);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Replies still on their way land here, not in the next test against another state.
        drain();
        // Destroying the screens lets them close their sockets and listeners while this test's
        // server is still the shared one.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        drain();
        resetSingletons();
        Field instance = BaiduTts.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton means the next setUp installs a fresh recorder bound to that
        // test's list.
        instance.set(null, null);
    }

    /** The app's and the stand-ins' singletons outlive a test: no socket, queue or route is left over. */
    private void resetSingletons() {
        // Stops recording before dropping the instance, so no socket from this test keeps sending;
        // the public field is nulled so the next getInstance makes a new client.
        RecordTraceSocketClient.getInstance(app).stopRecording();
        RecordTraceSocketClient.instance = null;
        com.amap.api.navi.AMapNavi.getInstance(app).destroy();
        ApiConstants.orderQueue.clear();
        ApiConstants.inService = false;
    }

    @Test
    public void aGrabbedOrderOpensTheServingScreenAndASecondDriversGrabIsRefused() throws Exception {
        ServerState.Order order = newOrder();
        GrabActivity grab = openGrab(order);
        assertEquals("国贸", text(grab, R.id.start_addr_tv));
        assertEquals("西单", text(grab, R.id.end_addr_tv));
        // The chime, both routes on the map stand-in and the spoken card, then the wait countdown.
        idleFor(5);
        assertTrue(spoken.toString(), spoken.get(0).contains("国贸"));
        assertEquals("抢单", text(grab, R.id.tvTitle));
        // 0.06° of longitude at 39.9° north is about 0.06 × 85.4 km, roughly 5.1 km to the pickup.
        assertEquals("5.1", text(grab, R.id.grabDistance));
        // The trip from 116.46 to 116.374 is about 7.3 km east to west, plus about 0.55 km north,
        // which comes to about 7.4.
        assertEquals("7.4", text(grab, R.id.grabTotalDistance));

        click(grab.findViewById(R.id.grab_ll));
        Intent next = await(grab, OrderReceivingActivity.class);
        // The server records the grab on the same order object the test holds, so its fields can
        // be read directly.
        assertEquals(driver.id, order.driverId);
        OrderDetail handed = (OrderDetail) next.getSerializableExtra("orderModel");
        assertEquals(order.id, handed.getOrderId());
        assertEquals("13912345678", handed.getPassengerPhone());
        assertTrue(grab.isFinishing());

        // A second driver's session replaces the first in prefs; the same order, already taken, is
        // offered to them.
        logIn(state.addDriver("13800000002", "123456", "李师傅"));
        GrabActivity late = openGrab(order);
        idleFor(5);
        click(late.findViewById(R.id.grab_ll));
        waitFor(() -> "订单已被其他司机抢走".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(spoken.contains("订单已被其他司机抢走"));
        // The refused grab leaves the first driver on the order.
        assertEquals(driver.id, order.driverId);
    }

    @Test
    public void anIgnoredOrderIsFollowedByTheNextQueuedOne() throws Exception {
        ServerState.Order first = newOrder();
        // the second pickup is about 200 m away: the card speaks it in whole metres, as a route search gives them
        ServerState.Order second = OrderRoutes.newOrder(state, 1, "天安门", "116.3975,39.9087", "望京", "116.4700,39.9980", "13700001111");
        // openGrab inserts the first order at index 0, so the queue becomes [first, second].
        ApiConstants.orderQueue.add(pending(second));
        GrabActivity grab = openGrab(first);
        idleFor(1);

        click(grab.findViewById(R.id.delete_img));
        // Confirms the ignore dialog; the queue then drops its head and the card loads the second
        // order.
        positive();
        waitFor(() -> "天安门".equals(text(grab, R.id.start_addr_tv)));
        idleFor(5);
        assertTrue(spoken.toString(), spoken.get(spoken.size() - 1).matches("^.*距您\\d+\\.0米，从天安门.*$"));
        assertEquals(1, ApiConstants.orderQueue.size());
        // Only the second order remains, so ignoring removed exactly one entry.
        assertEquals(String.valueOf(second.id), ApiConstants.orderQueue.get(0).getOrderId());
    }

    @Test
    public void aRealTimeOrderIsServedFromThePickupToTheRating() throws Exception {
        ServerState.Order order = grabbed(newOrder());
        OrderReceivingActivity screen = openOrder(order);
        // Exactly one trace socket is open once the order screen has connected.
        waitFor(() -> server.sockets.openCount("/ws/recordTrace") == 1);
        assertTrue(spoken.toString(), spoken.contains("抢单成功，请现在出发去国贸接尾号5,6,7,8的乘客"));

        // Far from the pickup the server refuses the arrival; the driver confirms it anyway.
        slide(screen, R.id.slideOrder);
        positive();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        // Status stays 0 while the server refuses the arrival from about 5 km away.
        assertEquals(0, order.status);
        // Tapping this button in the popup confirms the arrival despite the distance; the status
        // then moves to 1.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvPerfectionm));
        waitFor(() -> spoken.contains("您已到达乘客起点，请尽快联系乘客上车，以免耽误行程"));
        assertEquals(1, order.status);

        slide(screen, R.id.slideOrder);
        positive();
        waitFor(() -> spoken.contains("乘客已上车，现在出发送乘客去往西单，请后排乘客系好安全带"));
        assertEquals(2, order.status);

        // Driving on: the trace reaches the server, which answers with the fare so far.
        moveTo(39.9080, 116.4120);
        // About 1 km east of the pickup; the wait is up to 15 seconds because trace points and
        // fare replies arrive on their own schedule.
        waitFor(() -> order.trace.size() >= 2 && order.trace.get(order.trace.size() - 1)[1] > 116.41
                && !text(screen, R.id.tvRealTimeFare).isEmpty(), 15);
        assertTrue(text(screen, R.id.tvRealTimeFare).endsWith("元"));

        slide(screen, R.id.slideOrder);
        positive();
        waitFor(() -> order.status == 3 && screen.findViewById(R.id.orderPay).getVisibility() == View.VISIBLE);
        assertTrue(order.mileage > 0);
        // The final fee is recomputed from the server's own fare rule at the drop-off time, so the
        // app must not alter it.
        assertEquals(OrderRoutes.fare(order, order.offCarTime), order.totalFee);
        // The fee is held in cents: a totalFee of 2350 shows as "23.5".
        assertEquals(order.totalFee / 100.0f + "", text(screen, R.id.tvAllcost));

        // Payment comes from a push, not from the screen; the push moves the status to 4.
        PushServer.push(app, OrderRoutes.pay(state, order.id));
        waitFor(() -> spoken.contains("乘客已付款"));
        assertEquals(4, order.status);

        OrderPayView pay = (OrderPayView) screen.findViewById(R.id.orderPay);
        ((StarView) pay.findViewById(R.id.starBar)).setStarMark(4);
        click(pay.findViewById(R.id.tvSumbit));
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order.score);
        // The order's refreshes after each step redo none of them.
        assertEquals(1, java.util.Collections.frequency(spoken, "抢单成功，请现在出发去国贸接尾号5,6,7,8的乘客"));
    }

    @Test
    public void aBookedOrderDepartsFirstAndArrivesAtThePickupWithoutConfirmation() throws Exception {
        // Type 2 is the booked kind; it starts in a waiting state that must be left with its own
        // slide.
        ServerState.Order order = grabbed(OrderRoutes.newOrder(state, 2, "国贸", PICKUP, "西单", DESTINATION, "13912345678"));
        OrderReceivingActivity screen = openOrder(order);
        idleFor(1);
        assertEquals("等待出发", text(screen, R.id.tv_title_center));

        slide(screen, R.id.slideOrder);
        // This first slide needs no confirmation dialog, unlike the arrival slides.
        waitFor(() -> order.status == 1 && "去接乘客".equals(text(screen, R.id.tv_title_center)));
        assertTrue(ApiConstants.inService);

        // About 17 m from the pickup, close enough that the server accepts the arrival without the
        // distance popup.
        moveTo(39.9081, 116.4598);
        slide(screen, R.id.slideOrder);
        positive();
        waitFor(() -> order.status == 2 && spoken.contains("您已到达乘客起点，请尽快联系乘客上车，以免耽误行程"));
        // No popup at all, so the arrival went through without the far-from-pickup confirmation.
        assertEquals(null, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void thePassengersCancellationShowsTheDialogAndEndsTheOrder() throws Exception {
        ServerState.Order order = grabbed(newOrder());
        OrderReceivingActivity screen = openOrder(order);
        waitFor(() -> server.sockets.openCount("/ws/recordTrace") == 1);

        // The server marks the order cancelled and notifies the driver over its open trace socket.
        OrderRoutes.cancel(state, server.sockets, order.id);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderCancleDialog);
        assertTrue(order.cancelled);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getText(R.string.res_cancel_order_by_passenger).toString(),
                ((TextView) dialog.findViewById(R.id.orderCancelContent)).getText().toString());
        click(dialog.findViewById(R.id.btn));
        // Closing the dialog ends the order screen's trace socket.
        waitFor(() -> server.sockets.openCount("/ws/recordTrace") == 0);
    }

    @Test
    public void aTraceSocketStillOpenForTheIntercityListBringsTheCancellationToo() throws Exception {
        // As WaitStartActivity starts it for its intercity orders.
        RecordTraceSocketClient trace = RecordTraceSocketClient.getInstance(app);
        // An order id that is not the test order's, as another screen would set it before this
        // order exists.
        trace.setOrderId("900");
        trace.start();
        waitFor(trace::isConnected);
        ServerState.Order order = grabbed(newOrder());
        openOrder(order);
        // Still one socket, not two, while the earlier client stays connected: the order screen
        // reuses the client that is already open.
        waitFor(() -> trace.isConnected() && server.sockets.openCount("/ws/recordTrace") == 1);

        OrderRoutes.cancel(state, server.sockets, order.id);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderCancleDialog);
    }

    @Test
    public void theDriverCallsThroughThePrivacyNumberAndOpensTheChat() throws Exception {
        // Both permissions are granted up front, so no runtime request interrupts the call or
        // chat.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        ServerState.Order order = grabbed(newOrder());
        OrderReceivingActivity screen = openOrder(order);
        idleFor(1);

        click(screen.findViewById(R.id.ivTel));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Switches the popup to calling from a number other than the one on file.
        click(popup.findViewById(R.id.llNolocal));
        ((EditText) popup.findViewById(R.id.etPhone)).setText("13611112222");
        click(popup.findViewById(R.id.tvOtherCall));
        Intent call = await(screen, null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The server stores the typed number as the driver's phone for this order before the call
        // is placed.
        assertEquals("13611112222", order.driverPhone);
        // The call dials the order's privacy number, not the passenger's own number.
        assertEquals("tel:" + order.secretPhone, call.getData().toString());

        click(screen.findViewById(R.id.ivChat));
        Intent chat = await(screen, ChatActivity.class);
        assertEquals(order.passengerChatUser,
                ((com.hyphenate.easeui.model.ZPUserInfoModel) chat.getSerializableExtra("userInfoModel")).getUsername());
    }

    @Test
    public void theChooserOpensTheMapAppOrTheBuiltInNavigationWhichReportsArrival() throws Exception {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Marking the map app as installed makes the chooser offer it.
        shadowOf(app.getPackageManager()).installPackage(amap);
        ServerState.Order order = grabbed(newOrder());
        OrderReceivingActivity screen = openOrder(order);
        idleFor(1);

        click(screen.findViewById(R.id.btnNav));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llGaode));
        Intent external = await(screen, null);
        assertTrue(external.getDataString(), external.getDataString().startsWith("androidamap://navi?"));
        // PICKUP is written longitude first, so lat=39.908 and lon=116.46 both come from PICKUP.
        assertTrue(external.getDataString().contains("lat=39.908&lon=116.46"));

        // With this pref the nav button opens the built-in navigation directly, without the
        // chooser popup.
        SharedPrefsUtils.saveInt(app, "nav_map", 3);
        click(screen.findViewById(R.id.btnNav));
        Intent nav = await(screen, BuildInNavActivity.class);
        ActivityController<BuildInNavActivity> navController = Robolectric.buildActivity(BuildInNavActivity.class, nav).setup();
        opened.add(navController);
        BuildInNavActivity navigation = navController.get();
        idleFor(2);
        // The planned route to the pickup is 5117 m, with a 30 m tolerance.
        assertEquals(5117, com.amap.api.navi.AMapNavi.getInstance(app).getNaviPath().getAllLength(), 30);

        // Driving to the pickup along the route, then reporting arrival from the navigation.
        moveTo(39.9080, 116.4600);
        idleFor(2);
        slide(navigation, R.id.buildInNavSlideOrderView);
        positive();
        // The arrival reported from the navigation screen moves the server's order to status 1.
        waitFor(() -> order.status == 1);
        waitFor(() -> spoken.contains("您已到达乘客起点，请尽快联系乘客上车，以免耽误行程"));
    }

    // ---- helpers ----

    private ServerState.Order newOrder() {
        // Type 1 with the fixed pickup and destination and a passenger phone ending in 5678; that
        // tail is what the grab prompt reads out.
        return OrderRoutes.newOrder(state, 1, "国贸", PICKUP, "西单", DESTINATION, "13912345678");
    }

    /** The order as the grab rule leaves it for this driver. */
    private ServerState.Order grabbed(ServerState.Order order) {
        // Sets the fields the server's grab would set without going through the grab screen, so
        // order tests start already assigned.
        order.driverId = driver.id;
        order.driverPhone = driver.phone;
        return order;
    }

    private OrderDetail detail(ServerState.Order order) {
        // Round-trips the server's detail through JSON so the screen gets an OrderDetail parsed
        // the way the app parses replies.
        return JSON.parseObject(JSON.toJSONString(OrderRoutes.detail(order)), OrderDetail.class);
    }

    private PendingOrder pending(ServerState.Order order) {
        PendingOrder pending = new PendingOrder();
        pending.setOrderId(String.valueOf(order.id));
        pending.setOrderType(String.valueOf(order.type));
        return pending;
    }

    /** As HomeFragment opens it for a pushed order: the order heads the queue. */
    private GrabActivity openGrab(ServerState.Order order) {
        // Index 0, not append, so any orders already queued stay behind this one.
        ApiConstants.orderQueue.add(0, pending(order));
        Intent intent = new Intent(app, GrabActivity.class).putExtra("orderModel", detail(order));
        ActivityController<GrabActivity> controller = Robolectric.buildActivity(GrabActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private OrderReceivingActivity openOrder(ServerState.Order order) {
        // Unlike openGrab, this leaves the order queue untouched.
        Intent intent = new Intent(app, OrderReceivingActivity.class).putExtra("orderModel", detail(order));
        ActivityController<OrderReceivingActivity> controller = Robolectric.buildActivity(OrderReceivingActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private void logIn(ServerState.Driver who) {
        SharedPrefsUtils.saveString(app, "token", state.logIn(who));
        SharedPrefsUtils.saveString(app, "driver_id", String.valueOf(who.id));
    }

    /** The position the location service and the AMap location stand-in report. */
    private void moveTo(double lat, double lng) {
        ApiConstants.latitude = String.valueOf(lat);
        ApiConstants.longitude = String.valueOf(lng);
        // Sets both the statics the app reads and the mock location the location client reports,
        // so both sources agree.
        AMapLocationClient.setMockLocation(lat, lng);
    }

    /** Drags the slider's handle past the threshold and lets it go. */
    private void slide(Activity activity, int sliderId) {
        SlideView handle = (SlideView) activity.findViewById(sliderId).findViewById(R.id.slide);
        // Calls the release callback directly with zero arguments instead of replaying a drag,
        // then idles a second for the screen's reaction.
        handle.listener.onRelease(0, 0, 0, 0, 0);
        idleFor(1);
    }

    private void positive() {
        // Casts the latest dialog, so this needs a support AlertDialog to be on top.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void idleFor(int seconds) {
        // Advances the looper's clock, firing any delayed tasks due in that window such as
        // countdowns and the chime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void drain() throws InterruptedException {
        // 25 rounds of idling with 20 ms sleeps, about half a second, let background replies post
        // and run.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 5);
    }

    /** Lets server replies and socket messages arrive on the main looper until the condition holds. */
    private void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // 50 rounds per second of 20 ms sleep: the default 5 seconds is up to 250 rounds, stopping
        // as soon as the condition holds.
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Failing shows the latest toast, which usually carries the server's error.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** The next screen the activity started: of the class, or another app's (an intent with data) when null. */
    private Intent await(Activity activity, Class<?> screen) throws InterruptedException {
        // A one-element array, so the lambda can keep the match across polls.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            if (found[0] != null) {
                return true;
            }
            // Each intent is taken from the queue as it is read, so non-matching ones are
            // discarded and later calls will not see them.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // A null class matches implicit intents with data, such as a dial or a map URI; a
                // class matches by component name.
                if (screen == null ? next.getComponent() == null && next.getData() != null
                        : next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }
}
