package com.vallenex.innerdriver.ui.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Driving the app's screens in tests of the driver's own screens (wallet, trips, messages, ...). */
public final class Screens {

    private Screens() {
    }

    /** The seeded driver with a session, as the login and the main screen leave it. */
    public static ServerState.Driver logIn(Context app, ServerState state) {
        ServerState.Driver driver = state.driverByPhone("13800000001");
        String token = state.logIn(driver);
        SharedPrefsUtils.saveString(app, "token", token);
        SharedPrefsUtils.saveString(app, "driver_id", String.valueOf(driver.id));
        // MainActivity keeps these; the home tab sets the real name from the server (10037).
        ApiConstants.driverId = String.valueOf(driver.id);
        ApiConstants.token = token;
        ApiConstants.driverName = driver.name;
        return driver;
    }

    /** Runs the main looper until done holds (the server answers on other threads), a few seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap; butterknife takes the next tap only after the looper ran. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * The next of the app's screens that the activity opens (permission requests skipped), waiting
     * a few seconds for a server's answer that opens it; null when none opens.
     */
    public static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
                // a permission request
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The bytes the server answers at url, as an image view loads them. */
    public static byte[] fetch(String url) throws java.io.IOException {
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return served.body().bytes();
        }
    }

    /** The list's row at position, laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A finger pulling the list up past its last row: SmartRefreshLayout loads the next page. */
    public static void pullUp(RecyclerView list, View refreshLayout) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        for (int y = 1900; y >= 0; y -= 100) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
    }
}
