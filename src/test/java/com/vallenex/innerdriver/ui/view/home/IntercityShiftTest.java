/*
 * Drives the intercity shift screens under Robolectric against an in-process backend whose
 * ServerState each test seeds and then edits directly, so a test can change an order's status or
 * add a passenger and watch the screens catch up. setUp logs one driver in through shared
 * preferences, fixes the reported position, and adds one shift leaving an hour ahead with one
 * passenger. openShift and openRun build the list and run screens from that state, slide confirms
 * one step, and await keeps running the main looper until a condition holds. Assertions read the
 * server's records (status, score, position) as well as views, because answers reach the screens
 * asynchronously.
 */
package com.vallenex.innerdriver.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.IntercityRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.socket.RecordTraceSocketClient;
import com.vallenex.innerdriver.ui.view.mine.InterOrderDetailActivity;
import com.vallenex.innerdriver.ui.view.mine.IntercityDetailActivity;
import com.vallenex.innerdriver.ui.view.navigation.IntercityOrderNavActivity;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.view.slide.SlideView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** An intercity shift: its list, each passenger's steps on the server, the rating. */
@RunWith(RobolectricTestRunner.class)
public class IntercityShiftTest {

    private Context app;
    private BackendServer server;
    /**
     * The server's live data: tests write into it and the backend answers from it, so an edit made
     * here shows up in the next answer.
     */
    private ServerState state;
    private ServerState.Driver driver;
    private IntercityRoutes.Shift shift;
    /**
     * The passenger added in setUp; every run-screen test acts on this one because openRun taps
     * row 0.
     */
    private IntercityRoutes.Passenger first;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A freshly seeded state for each test, handed to the shared backend so this test's
        // requests are answered from it.
        state = ServerState.seeded();
        server = BackendServer.shared(app, state);
        driver = state.driverByPhone("13800000001");
        // the chat client outlives each test's server state: an account of these tests alone
        driver.chatUser = "intercity" + driver.id;
        driver.chatPassword = "chat" + driver.id;
        // The session token and driver id go into preferences before any screen is built, so the
        // screens' requests are made as this driver.
        SharedPrefsUtils.saveString(app, "token", state.logIn(driver));
        SharedPrefsUtils.saveString(app, "driver_id", String.valueOf(driver.id));
        // The position is fixed here because later tests check these exact figures: the trace test
        // on the server's copy of the driver, and the navigation test at the route's first point.
        ApiConstants.latitude = "24.48";
        ApiConstants.longitude = "118.08";
        // a fresh start: no trace socket left open by an earlier screen
        RecordTraceSocketClient.getInstance(app).stop();
        // The start time is in seconds, one hour ahead: a clock reading of 1_700_000_000_000 ms
        // gives 1_700_000_000 + 3600 = 1_700_003_600.
        shift = IntercityRoutes.addShift(state, driver, "厦门", "泉州", System.currentTimeMillis() / 1000 + 3600);
        first = addPassenger("13900000001");
    }

    @After
    public void tearDown() {
        // runs what the last tap posted (butterknife takes taps again only after that)
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IntercityRoutes.Passenger addPassenger(String phone) {
        // Adds while holding the state's monitor, so code that also locks state never sees the
        // passenger half added.
        synchronized (state) {
            return IntercityRoutes.addPassenger(state, shift, "李女士", phone,
                    "厦门北站", "118.07,24.63", "泉州站", "118.62,24.93");
        }
    }

    /**
     * Polls up to 250 times, each time running what is queued on the main looper (where answers
     * from other threads land) and then sleeping 20 ms, so about 5 s in all. The final assertTrue
     * checks the condition once more, so a timeout fails the test instead of passing unnoticed.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private WaitStartActivity openShift() throws Exception {
        // The row carries only what the list screen opens with (shift id, start time and cities);
        // the passengers come from the server.
        DriverOrderDetail row = new DriverOrderDetail();
        row.setBanciId(shift.id);
        row.setStartTime(shift.startTime);
        row.setStartCity("厦门");
        row.setArriveCity("泉州");
        Intent intent = new Intent(app, WaitStartActivity.class).putExtra("orderModel", row);
        WaitStartActivity list = Robolectric.buildActivity(WaitStartActivity.class, intent).setup().get();
        // MainActivity, below it in the app, starts the record of open screens
        ActivityUtils.addActivity(list);
        return list;
    }

    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rvOrder)).getAdapter().getItemCount();
    }

    /** Opens the shift, taps its first row: the run screen with the server's copy loaded. */
    private IntercityOrderActivity openRun() throws Exception {
        final WaitStartActivity list = openShift();
        // Waits until the adapter has one row per passenger the server holds for the shift.
        await(() -> rows(list) == shift.passengers.size());
        RecyclerView rv = list.findViewById(R.id.rvOrder);
        // A RecyclerView has no child views until it is measured and laid out; without this,
        // getChildAt(0) would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.llWaitStart).performClick();
        Intent next = StartRoutingTest.nextScreen(list);
        assertEquals(IntercityOrderActivity.class.getName(), next.getComponent().getClassName());
        final IntercityOrderActivity run = Robolectric.buildActivity(IntercityOrderActivity.class, next).setup().get();
        // orderList is filled once the server's copy of the order arrives, and a slide before that
        // would have no order to act on.
        await(() -> run.orderList != null);
        return run;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.mToolbar).findViewById(R.id.tv_title_center)).getText().toString();
    }

    /** Slides the strip to its end and confirms; waits for the server's status and the screen's title. */
    private void slide(final IntercityOrderActivity run, final int to, final String title) throws Exception {
        ((SlideView) run.findViewById(R.id.slide)).listener.onRelease(0, 0, 0, 0, 0);
        // The release callback opens the confirm dialog; running the looper lets it show so that
        // getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit_tv).performClick();
        // Waits for both values: the status changes when the server handles the request, but the
        // title changes only after its answer reaches the screen.
        await(() -> first.order.status == to && title.equals(title(run)));
    }

    @Test
    public void theShiftListsItsPassengersKeepsTheTraceOnAndReloadsOnPull() throws Exception {
        // The order is set to status 1 before the list opens, so the list loads it already in that
        // state.
        first.order.status = 1;
        final WaitStartActivity list = openShift();
        await(() -> rows(list) == 1);
        // an order on its way keeps the trace socket open, which reports where the car is
        await(() -> server.sockets.openCount("/ws/recordTrace") > 0);
        // The server's copy of the driver's latitude matches the value set in setUp only once a
        // trace report has arrived.
        await(() -> "24.48".equals(driver.latitude));

        // The passenger is added after the list has loaded, so the list shows two rows only if the
        // pull fetches again.
        addPassenger("13900000002");
        ((SmartRefreshLayout) list.findViewById(R.id.swipe_layout)).autoRefresh();
        await(() -> rows(list) == 2);
    }

    @Test
    public void aPassengerGoesThroughEveryStepAndIsRated() throws Exception {
        IntercityOrderActivity run = openRun();
        slide(run, 1, "去接乘客");
        slide(run, 38, "等候乘客");
        slide(run, 2, "去送乘客");
        // The title stays 去送乘客 as in the step before, so here only the change to status 41 shows
        // that this step finished.
        slide(run, 41, "去送乘客");
        slide(run, 45, "待评价");
        Dialog rating = ShadowDialog.getLatestDialog();
        // Submits the rating unchanged; the server then records a score of 5 and status 50, as the
        // two checks below assert.
        rating.findViewById(R.id.tvSumbit).performClick();
        await(() -> first.order.status == 50);
        assertEquals(5, first.score);
    }

    @Test
    public void aStepTheServerNoLongerAllowsIsRefusedWithItsMessage() throws Exception {
        IntercityOrderActivity run = openRun();
        // The status changes on the server after the screen has loaded its copy, so the screen
        // asks for a step from an older state. The server refuses it, the status stays 38 and the
        // server's message is shown in a toast.
        first.order.status = 38;
        ((SlideView) run.findViewById(R.id.slide)).listener.onRelease(0, 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        await(() -> "订单状态已改变，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(38, first.order.status);
    }

    @Test
    public void thePrivacyCallRingsTheShiftsSecretNumber() throws Exception {
        IntercityOrderActivity run = openRun();
        run.findViewById(R.id.ivTel).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog shows the passenger's secret number, and confirming it starts a dial intent
        // whose data is that number as a tel: URI.
        assertEquals(first.secretNo, ((TextView) call.findViewById(R.id.tel_tv)).getText().toString());
        call.findViewById(R.id.submit_tv).performClick();
        Intent dial = shadowOf(run).getNextStartedActivity();
        assertEquals("tel:" + first.secretNo, dial.getDataString());
    }

    @Test
    public void theInAppNavigationStartsAtTheDriversPositionAndRunsTheSteps() throws Exception {
        // Saved before the screen opens; with nav_map at 3, the navigation button leads to
        // IntercityOrderNavActivity, as asserted below.
        SharedPrefsUtils.saveInt(app, "nav_map", 3);
        IntercityOrderActivity run = openRun();
        run.findViewById(R.id.btnNav).performClick();
        Intent next = StartRoutingTest.nextScreen(run);
        assertEquals(IntercityOrderNavActivity.class.getName(), next.getComponent().getClassName());
        final IntercityOrderNavActivity nav = Robolectric.buildActivity(IntercityOrderNavActivity.class, next).setup().get();
        // the route runs from here to the passenger
        await(() -> AMapNavi.getInstance(app).getNaviPath() != null);
        List<NaviLatLng> route = AMapNavi.getInstance(app).getNaviPath().getCoordList();
        // The first point is the position set in setUp (24.48, 118.08). The last point is the
        // pickup, whose coordinates were given as "118.07,24.63", longitude first, so its latitude
        // is 24.63.
        assertEquals(24.48, route.get(0).getLatitude(), 1e-6);
        assertEquals(118.08, route.get(0).getLongitude(), 1e-6);
        assertEquals(24.63, route.get(route.size() - 1).getLatitude(), 1e-6);

        ((SlideView) nav.findViewById(R.id.buildInNavSlideOrderView).findViewById(R.id.slide)).listener.onRelease(0, 0, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        await(() -> first.order.status == 1);
    }

    @Test
    public void theChatOpensWithThePassengersAccountAndOrder() throws Exception {
        final IntercityOrderActivity run = openRun();
        // The chat client logs in asynchronously after the run screen opens, so the test waits for
        // that before it taps chat.
        await(() -> EMClient.getInstance().isLoggedInBefore());
        run.findViewById(R.id.ivChat).performClick();
        Intent chat = StartRoutingTest.nextScreen(run);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extra carries the passenger's chat account, the order id as text in commonId, and
        // the passenger's phone.
        ZPUserInfoModel user = (ZPUserInfoModel) chat.getSerializableExtra("userInfoModel");
        assertEquals(first.chatUser, user.getUsername());
        assertEquals(String.valueOf(first.order.id), user.getCommonId());
        assertEquals("13900000001", user.getpPhone());
    }

    @Test
    public void aDeliveredOrdersDetailsComeFromTheServerAndItCanBeRatedOnce() throws Exception {
        // Status 45 is set before the detail screen loads, so the screen offers 去评价. Rating moves
        // the order to 50 and the button to 已评价.
        first.order.status = 45;
        Intent intent = new Intent(app, InterOrderDetailActivity.class)
                .putExtra("orderId", String.valueOf(first.order.id)).putExtra("orderType", "3");
        final InterOrderDetailActivity detail = Robolectric.buildActivity(InterOrderDetailActivity.class, intent).setup().get();
        final TextView rate = detail.findViewById(R.id.btnNav);
        await(() -> "去评价".equals(rate.getText().toString()));
        assertEquals("厦门", ((TextView) detail.findViewById(R.id.tvStartLocal)).getText().toString());
        rate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSumbit).performClick();
        await(() -> "已评价".equals(rate.getText().toString()));
        assertEquals(50, first.order.status);

        // The right-hand title button opens the fare details, which load their own copy from the
        // server before the order code is filled in.
        detail.findViewById(R.id.tv_title_right).performClick();
        Intent next = StartRoutingTest.nextScreen(detail);
        final IntercityDetailActivity fare = Robolectric.buildActivity(IntercityDetailActivity.class, next).setup().get();
        final TextView code = fare.findViewById(R.id.tvOrderCode);
        await(() -> code.getText().length() > 0);
        assertEquals("泉州站", ((TextView) fare.findViewById(R.id.tvEndName)).getText().toString());
        assertEquals("80.00元/人", ((TextView) fare.findViewById(R.id.tvUnitPrice)).getText().toString());
        // startTime is in seconds, so it is multiplied by 1000 for Date. The expected date is
        // formatted in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(shift.startTime * 1000)),
                ((TextView) fare.findViewById(R.id.tvTimeYear)).getText().toString());
    }
}
