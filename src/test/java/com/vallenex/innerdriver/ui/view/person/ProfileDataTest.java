/*
 * Tests the personal-data screen, avatar upload and the driving-data screens against a seeded
 * backend. setUp logs a driver in, saves the phone, grants camera and storage, and registers an
 * EventBus listener that records the avatar URL an upload announces; tearDown removes that
 * listener. finished plants paid orders by days back, and pickThroughCrop plays the gallery or
 * camera step and the crop step by feeding results back to the screen. pullUp drags a
 * SmartRefreshLayout to load its next page. The data tests compare day lists, monthly sums, rates
 * and chart sizes with what the planted orders imply.
 */
package com.vallenex.innerdriver.ui.view.person;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.entity.DriverInfo2;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.utils.FileUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import de.greenrobot.event.EventBus;

/** The profile, the avatar and the driving data, reached from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataTest {

    /** A JPEG's first bytes: what the crop step writes. */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};

    private Context app;
    private ServerState state;
    private ServerState.Driver driver;
    /**
     * A single instance is registered in setUp and unregistered in tearDown, so EventBus does not
     * keep a listener from a finished test.
     */
    private final AvatarEvents events = new AvatarEvents();

    /** Hears the avatar event the upload posts for the personal centre. */
    public static class AvatarEvents {
        /**
         * Null until the upload's event arrives, and the tests wait on it turning non-null.
         */
        String url;

        /**
         * EventBus calls this for each posted ImageInfo through its onEvent method-name
         * convention.
         */
        public void onEvent(SharedModels.ImageInfo info) {
            url = info.getImageUrl();
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
        // Saved before any screen is built, so a screen that reads the phone from preferences
        // finds the seeded driver's number.
        SharedPrefsUtils.saveString(app, "phone", driver.phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered before any screen starts, so an event posted at any point in a test is
        // caught.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    static int rows(View recycler) {
        RecyclerView.Adapter adapter = ((RecyclerView) recycler).getAdapter();
        // Returns -1 while the list has no adapter, so a wait for a row count cannot pass early,
        // and an empty list (0) is told apart from one not yet wired.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The driver drags the list up past its end, as to see more. */
    static void pullUp(View layout) {
        SmartRefreshLayout refresh = (SmartRefreshLayout) layout;
        View content = refresh.getChildAt(0);
        // Only a RecyclerView child is scrolled. Scrolling to the last row puts the list at its
        // end, and idling the main looper lets the scroll settle before the drag.
        if (content instanceof RecyclerView) {
            // First down to the last row.
            ((RecyclerView) content).scrollToPosition(rows(content) - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 800 to y 100, 700 pixels upward over 100 ms, with down, move and up
        // sharing one down time t.
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 800, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, 100, 0));
    }

    /** A paid real-time order of the driver that ended `daysAgo` days ago; rating 0 = unrated. */
    private ServerState.Order finished(int daysAgo, int fare, int rating) {
        ServerState.Order order = new ServerState.Order();
        order.id = state.newId();
        order.driverId = driver.id;
        order.type = 1;
        order.status = 4;
        order.price = fare;
        // The fare in cents goes into both price and totalFee; the monthly money is summed from
        // totalFee.
        order.totalFee = fare;
        order.mileage = 5000;
        order.passengerPhone = "13900001234";
        // Times are in seconds: off-car is daysAgo days back, on-car one second before it, and
        // start one second before that, keeping start < on-car < off-car.
        order.offCarTime = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        order.onCarTime = order.offCarTime - 1;
        order.startTime = order.onCarTime - 1;
        order.rating = rating;
        state.orders.add(order);
        return order;
    }

    /** Picks or takes the photo through the crop step; returns the crop's output. */
    private Uri pickThroughCrop(Activity screen, int source, byte[] cropped) throws Exception {
        // The avatar entry sits in the dialog the screen opened, and its popup offers the choose
        // and photograph options by id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llUpIcon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(source));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Intent result = new Intent();
        if (source == R.id.choose) {
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The gallery answers with a content URI; the camera path answers with no data, hence
            // the null result below.
            result.setData(Uri.parse("content://media/external/images/media/77"));
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
            result = null;
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output URI in EXTRA_OUTPUT, and the test writes the bytes to
        // that file because no crop activity runs.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop app writes the picture where the output row keeps its file.
        File file = new File(FileUtils.getPath(app, out));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(cropped);
        }
        // The crop result is delivered only after the file is written, and the popup must already
        // be closed by then.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        assertFalse(popup.isShowing());
        return out;
    }

    @Test
    public void personalDataShowsTheProfileAndUploadsAPickedAvatar() throws Exception {
        DriverInfo2 model = new DriverInfo2();
        model.setName(driver.name);
        // Only the name and the auth flag come from the passed model; the plate in cp_tv appears
        // once the server profile has loaded.
        model.setAuthAvatar("0");
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent(app, PersonalDataActivity.class).putExtra("model", model)).setup().get();
        waitFor(() -> text(personal, R.id.cp_tv).length() > 0);
        assertEquals("张师傅", text(personal, R.id.name_tv));
        assertEquals("13800000001", text(personal, R.id.phone_tv));
        assertEquals("大众 帕萨特", text(personal, R.id.car_type));
        assertEquals("京A12345", text(personal, R.id.cp_tv));

        tap(personal.findViewById(R.id.rlChangeHeader));
        pickThroughCrop(personal, R.id.choose, PHOTO);
        waitFor(() -> events.url != null);
        // The upload changes the server's record: authAvatar becomes 2 and the stored avatar URL
        // equals the one the event carried.
        assertEquals(2, driver.authAvatar);
        assertEquals(driver.avatar, events.url);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeHeaderIconTakesAPhotoAndUploadsItButNotAnEmptyOne() throws Exception {
        ChangeHeaderIconActivity change = Robolectric.buildActivity(ChangeHeaderIconActivity.class).setup().get();
        tap(change.findViewById(R.id.ivHeadIcon));
        // An empty crop file is refused: the toast asks for an avatar and the server's avatar
        // stays empty.
        pickThroughCrop(change, R.id.photograph, new byte[0]);
        tap(change.findViewById(R.id.tvChange));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertEquals("", driver.avatar);

        tap(change.findViewById(R.id.ivHeadIcon));
        pickThroughCrop(change, R.id.photograph, PHOTO);
        tap(change.findViewById(R.id.tvChange));
        waitFor(() -> events.url != null);
        // The server now serves exactly the bytes written as the crop output.
        assertArrayEquals(PHOTO, Screens.fetch(driver.avatar));
        assertEquals(driver.avatar, events.url);
    }

    @Test
    public void theDataCentreShowsDaysMonthAndRatesFromTheOrders() throws Exception {
        for (int day = 0; day < 7; day++) {
            // Seven paid days with fares of 1005 to 1605 cents in steps of 100, all rated 5 except
            // day 3, rated 1.
            finished(day, 1005 + day * 100, day == 3 ? 1 : 5);
        }
        // A cancelled order from today with a 3000 fare and no rating, which the lists and sums
        // must leave out.
        finished(0, 3000, 0).cancelled = true;
        ShowDataActivity data = Robolectric.buildActivity(ShowDataActivity.class).setup().get();
        // The day list pages by five: 5 rows first, then 7 after one pull-up, one per day.
        waitFor(() -> rows(data.findViewById(R.id.recyDay)) == 5);
        assertEquals(5, rows(data.findViewById(R.id.recyDay)));
        pullUp(data.findViewById(R.id.swipe_layout));
        waitFor(() -> rows(data.findViewById(R.id.recyDay)) == 7);
        assertEquals(7, rows(data.findViewById(R.id.recyDay)));

        tap(data.findViewById(R.id.llMonth));
        waitFor(() -> text(data, R.id.tvOrderSum).length() > 0);
        int count = 0;
        int money = 0;
        // Orders that ended before the month start are excluded, and seven days back can cross
        // into the previous month, so the expected count and sum are computed here instead of
        // fixed.
        long monthStart = com.vallenex.innerdriver.utils.TimeUtils.getMonthStartSeconds();
        for (ServerState.Order order : state.orders) {
            if (!order.cancelled && order.offCarTime >= monthStart) {
                count++;
                money += order.totalFee;
            }
        }
        assertEquals(String.valueOf(count), text(data, R.id.tvOrderSum));
        // totalFee cents divided by 100.0 use Java's double-to-string form, so 1005 gives 10.05
        // and a whole 6000 would give 60.0.
        assertEquals("￥" + money / 100.0, text(data, R.id.tvMoney));
        // The chart's data field is read by reflection, and its data set must have three entries.
        PieData pie = ReflectionHelpers.getField(data.findViewById(R.id.chartRunningWater), "data");
        assertEquals(3, pie.getDataSet().getValues().size());

        tap(data.findViewById(R.id.ivData));
        DataInfoActivity info = Robolectric.buildActivity(DataInfoActivity.class,
                shadowOf(data).getNextStartedActivity()).setup().get();
        waitFor(() -> text(info, R.id.tvGoodEvaluteRate).length() > 0 && text(info, R.id.tvTodayOrder).length() > 0);
        // 86% fits 6 of the 7 rated orders at 5 (85.7 rounded) and 14% the one rated 1. 88% fits 7
        // finished of 8 orders (87.5 rounded). Today has one finished order of 1005 cents, shown
        // as 10.05.
        assertEquals("86%", text(info, R.id.tvGoodEvaluteRate));
        assertEquals("14%", text(info, R.id.tvComplaintRate));
        assertEquals("88%", text(info, R.id.tvOrderComplateRate));
        assertEquals("1", text(info, R.id.tvTodayOrder));
        assertEquals("10.05", text(info, R.id.tvIncome));
    }

    @Test
    public void theHistoryDrawsTheCurvesAndPagesThroughTheOrders() throws Exception {
        for (int day = 0; day < 7; day++) {
            // Seven orders of 2000 cents each: the two newest are unrated (0) and the other five
            // are rated 4.
            finished(day, 2000, day < 2 ? 0 : 4);
        }
        DataHistoryCurveActivity curve = Robolectric.buildActivity(DataHistoryCurveActivity.class).setup().get();
        waitFor(() -> text(curve, R.id.tvOrderSum).equals("7"));
        // 4.0 is the average over the five rated orders only, and 2000 cents gives an average
        // price of 20.
        assertEquals("4.0", text(curve, R.id.tvAverageScore));
        assertEquals("5", text(curve, R.id.tvFrequency));
        assertEquals("20", text(curve, R.id.tvAveragePrice));
        LineData orders = ReflectionHelpers.getField(curve.findViewById(R.id.chartOrder), "data");
        LineData scores = ReflectionHelpers.getField(curve.findViewById(R.id.chartService), "data");
        assertEquals(7, orders.getDataSets().get(0).getValues().size());
        // The order curve has a point per order (7), while the score curve has points only for the
        // five rated ones.
        assertEquals(5, scores.getDataSets().get(0).getValues().size());

        tap(curve.findViewById(R.id.llService));
        DataHistoryActivity history = Robolectric.buildActivity(DataHistoryActivity.class,
                shadowOf(curve).getNextStartedActivity()).setup().get();
        // The history list also pages by five: 5 rows first, then 7 after the pull-up, with the
        // empty view hidden.
        waitFor(() -> rows(history.findViewById(R.id.recyHistory)) == 5);
        assertEquals(5, rows(history.findViewById(R.id.recyHistory)));
        pullUp(history.findViewById(R.id.swipe_layout));
        waitFor(() -> rows(history.findViewById(R.id.recyHistory)) == 7);
        assertEquals(7, rows(history.findViewById(R.id.recyHistory)));
        assertEquals(View.GONE, history.findViewById(R.id.no_view_ll).getVisibility());
    }

    @Test
    public void withoutFinishedOrdersTheListsShowTheirEmptyViews() throws Exception {
        // Only a cancelled order exists, so nothing counts as finished and each list and the month
        // summary must fall back to its empty view.
        finished(0, 1500, 5).cancelled = true;
        DataHistoryActivity history = Robolectric.buildActivity(DataHistoryActivity.class).setup().get();
        waitFor(() -> history.findViewById(R.id.no_view_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_view_ll).getVisibility());

        ShowDataActivity data = Robolectric.buildActivity(ShowDataActivity.class).setup().get();
        waitFor(() -> data.findViewById(R.id.no_view_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, data.findViewById(R.id.no_view_ll).getVisibility());
        tap(data.findViewById(R.id.llMonth));
        waitFor(() -> text(data, R.id.tvOrderSum).length() > 0);
        // With no finished order the month count reads 0 and the no-data text is shown.
        assertEquals("0", text(data, R.id.tvOrderSum));
        assertEquals(View.VISIBLE, data.findViewById(R.id.tvNodata).getVisibility());
        assertNotNull(data);
    }
}
