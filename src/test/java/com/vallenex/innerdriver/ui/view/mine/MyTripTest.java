/*
 * Checks the driver's trip list, one trip's detail screen and the distance list against orders
 * planted in a seeded ServerState. setUp installs that state as the shared backend and logs a
 * driver in, and the order helper adds real-time orders for that driver. Each test builds the
 * activities with Robolectric, waits until server data reaches the views, and compares the
 * rendered text with the planted fares, mileages and times. The counts and row indexes rely on the
 * list paging by ten rows with the newest trip first.
 */
package com.vallenex.innerdriver.ui.view.mine;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.order.DriverOrderDetail;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.IntercityRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.home.WaitStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 我的行程 and 里程 from PersonFragment: the driver's orders on the server, one trip's route and fare. */
@RunWith(RobolectricTestRunner.class)
public class MyTripTest {

    /**
     * Re-seeded in every setUp, so each test starts from fresh orders; the helper appends to its
     * orders list.
     */
    private ServerState state;
    private ServerState.Driver driver;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
    }

    /** A real-time order of the driver, hoursAgo back: paid (status 4) or cancelled. */
    private ServerState.Order order(int hoursAgo, boolean cancelled, int mileage) {
        ServerState.Order order = new ServerState.Order();
        order.id = state.newId();
        order.driverId = driver.id;
        order.type = 1;
        order.status = cancelled ? 1 : 4;
        order.cancelled = cancelled;
        order.startName = "西直门";
        order.arriveName = "国贸" + hoursAgo;
        order.startLocal = "116.35,39.94";
        order.arriveLocal = "116.46,39.91";
        order.passengerPhone = "13912345678";
        // Money is in cents: price 3500 shows as 35.00元 and dispatchFee 1000 as 10.00元; mileage is
        // in metres, so 5200 shows as 5.2公里.
        order.price = 3500;
        order.dispatchFee = 1000;
        order.mileage = mileage;
        // Times are in seconds, and a smaller hoursAgo means a newer row, so hoursAgo 1 lands on
        // row 0; the L in 3600L keeps the product in long arithmetic.
        order.startTime = System.currentTimeMillis() / 1000 - hoursAgo * 3600L;
        order.trace.add(new double[]{39.94, 116.35});
        order.trace.add(new double[]{39.91, 116.46});
        state.orders.add(order);
        return order;
    }

    @Test
    public void theTripsPageAndATripShowsItsRouteAndFare() throws Exception {
        // Twelve trips in all: the latest, a cancelled one, nine more at 3 to 11 hours back, and
        // the shift passenger at 12 hours. The first page holds ten of them, and pulling up adds
        // the last two.
        ServerState.Order latest = order(1, false, 5200);
        order(2, true, 0);
        for (int i = 0; i < 9; i++) {
            order(3 + i, false, 1000);
        }
        // the oldest: a passenger of an intercity shift, being picked up
        IntercityRoutes.Shift shift = IntercityRoutes.addShift(state, driver, "厦门", "泉州", System.currentTimeMillis() / 1000 - 12 * 3600L);
        IntercityRoutes.addPassenger(state, shift, "李女士", "13900000001", "厦门北站", "118.07,24.63", "泉州站", "118.62,24.93").order.status = 38;
        ActivityController<MyTripActivity> tripsScreen = Robolectric.buildActivity(MyTripActivity.class).setup();
        MyTripActivity trips = tripsScreen.get();
        RecyclerView list = (RecyclerView) trips.findViewById(R.id.recyView);
        // On the first page of ten, row 0 is the paid trip from one hour back and row 1 is the
        // cancelled trip from two hours back.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("已付款", text(row(list, 0), R.id.status_tv));
        assertEquals("行程取消", text(row(list, 1), R.id.status_tv));
        pullUp(list, trips.findViewById(R.id.swipe_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Coming back to the screen shows the first page again, with no row twice.
        tripsScreen.pause().resume();
        // The count is ten, not twenty-two, because resuming reloads page one instead of appending
        // it to the twelve rows already shown.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list, trips.findViewById(R.id.swipe_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        tap(row(list, 0));
        // The newest row opens the detail screen, with the order id passed as a string extra.
        Intent intent = next(trips);
        assertEquals(MyTripDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(latest.id), intent.getStringExtra("orderId"));
        MyTripDetailActivity detail = Robolectric.buildActivity(MyTripDetailActivity.class, intent).setup().get();
        waitFor(() -> "35.00元".equals(text(detail, R.id.tvMoney)));
        assertEquals("待评价", text(detail, R.id.tvStatus));
        assertEquals("国贸1", text(detail, R.id.tvEndAddress));
        // 5200 metres divided by 1000 gives 5.2, and the passenger phone 13912345678 appears only
        // as its last four digits.
        assertEquals("5.2公里", text(detail, R.id.tvMileage));
        assertEquals("10.00元", text(detail, R.id.tvStartingPrice));
        assertEquals("尾号5678", text(detail, R.id.tvNamePhone));

        // the shift's waiting screen gets its start time as the home list hands it (seconds)
        tap(row(list, 11));
        // Row 11 is the oldest entry, the shift passenger twelve hours back, and it opens the
        // waiting screen instead of the detail screen.
        intent = next(trips);
        assertEquals(WaitStartActivity.class.getName(), intent.getComponent().getClassName());
        // The start time is compared in seconds, the same unit that was passed to addShift.
        assertEquals(shift.startTime, ((DriverOrderDetail) intent.getSerializableExtra("orderModel")).getStartTime());
    }

    @Test
    public void distancesListTheFinishedTripsAndTheirSum() throws Exception {
        order(1, false, 5200);
        order(2, false, 800);
        order(3, true, 0);
        DistanceActivity distance = Robolectric.buildActivity(DistanceActivity.class).setup().get();
        // 5200 plus 800 metres is 6000, shown as 6.0公里. The cancelled trip adds nothing and gets
        // no row, which leaves two rows with the newest first.
        waitFor(() -> "6.0公里".equals(text(distance, R.id.textView3)));
        ListView list = (ListView) distance.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("+5.2公里", text(list.getAdapter().getView(0, null, list), R.id.txt_distance));
    }
}
