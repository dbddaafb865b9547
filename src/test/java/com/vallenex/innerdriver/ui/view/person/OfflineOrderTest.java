/*
 * Drives the offline-order screen end to end against a seeded backend. The activity's first
 * fragment is the entry form and its second is the order list. The helpers act on whatever is open
 * on top: pick turns number-picker wheels and confirms, dialogButton finds a button in a showing
 * dialog, and fill types the passenger count and fare. The single test enters three trips in turn,
 * each landing on row 0 above the earlier ones, so the row count grows from one to three. It then
 * opens the default-trip screens.
 */
package com.vallenex.innerdriver.ui.view.person;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model2.OrderListResponse;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.OrderRoutes;
import com.vallenex.innerdriver.server.PushServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 线下订单 from PersonFragment: a trip entered with the pickers, its fare collected or the trip cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OfflineOrderTest {

    /** Turns the open picker's first wheels to the given rows and confirms. */
    static void pick(Activity activity, int... rows) {
        // Wheels and buttons are searched under the window's decor view, so a picker shown over
        // the form is found. Wheel i gets rows[i], and any wheels past rows.length keep their
        // values.
        View decor = activity.getWindow().getDecorView();
        List<NumberPicker> wheels = views(decor, NumberPicker.class);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        // A button matches by the tvSubmit id or by the text 确定. Only the first match is tapped
        // before returning, so a second confirm button in the tree is never pressed.
        for (TextView button : views(decor, TextView.class)) {
            if (button.getId() == R.id.tvSubmit || "确定".contentEquals(button.getText())) {
                tap(button);
                return;
            }
        }
    }

    /** A button of the open TipDialog (submit_tv or cancel_tv). */
    static View dialogButton(int id) throws InterruptedException {
        // A one-element array lets the lambda hand back its result, because a captured local must
        // be effectively final.
        View[] button = new View[1];
        waitFor(() -> {
            // Every shown dialog is scanned, and the last one that is showing and holds the id
            // wins; the wait ends once some button has been found.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    button[0] = dialog.findViewById(id);
                }
            }
            return button[0] != null;
        });
        return button[0];
    }

    /**
     * Fills only the passenger count and fare fields; cities, date and phone are set separately by
     * each step.
     */
    static void fill(View form, String passengers, String cost) {
        ((EditText) form.findViewById(R.id.edtPassengerNum)).setText(passengers);
        ((EditText) form.findViewById(R.id.edtCost)).setText(cost);
    }

    @Test
    public void aTripIsEnteredAndItsFareCollectedOrItIsCancelled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServerState state = ServerState.seeded();
        BackendServer.shared(app, state);
        Screens.logIn(app, state);
        OfflineOrderActivity activity = Robolectric.buildActivity(OfflineOrderActivity.class).setup().get();
        // The fragments list order is relied on: index 0 is the form and index 1 is the list whose
        // rows are checked.
        NewOfflineOrderFragment newOrder = (NewOfflineOrderFragment) activity.fragments.get(0);
        View form = newOrder.getView();
        RecyclerView list = (RecyclerView) activity.fragments.get(1).getView().findViewById(R.id.rvList);

        // An empty form is refused before anything is sent, and the toast names the first missing
        // field, the start city.
        tap(form.findViewById(R.id.btnSubmit));
        waitForToast("请输入出发城市");

        // The cities come from the server; the time picker offers yesterday, today and tomorrow.
        waitFor(() -> newOrder.cityList != null);
        // Picking waits for the city list, since the picker's rows come from the server's cities.
        tap(form.findViewById(R.id.tvChooseStartCity));
        // Row 0 of the server's cities is 北京市 and row 1 is 天津市, as the next assertions confirm.
        pick(activity, 0);
        tap(form.findViewById(R.id.tvChooseArriveCity));
        pick(activity, 1);
        assertEquals("北京市", text(form, R.id.edtStartCity));
        assertEquals("天津市", text(form, R.id.edtArriveCity));
        tap(form.findViewById(R.id.llDate));
        // Of the three days offered, row 2 is tomorrow, so the date label contains 明天.
        pick(activity, 2);
        assertTrue(text(form, R.id.tvDate).contains("明天"));
        fill(form, "2", "19.99");
        tap(form.findViewById(R.id.btnSubmit));

        // Without the passenger's phone the fare is collected offline: 已收款 confirms it on the server.
        tap(dialogButton(R.id.submit_tv));
        // After submit_tv (已收款), the first trip shows as paid with its fare exactly as typed,
        // 19.99.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "已支付".equals(text(row(list, 0), R.id.tvStatus)));
        assertEquals("19.99", text(row(list, 0), R.id.tvCost));
        // A successful entry clears the form, so the next trip is typed from scratch.
        assertEquals("", text(form, R.id.edtStartCity));

        // A second one, collected later (稍后再收), then cancelled from the list.
        ((EditText) form.findViewById(R.id.edtStartCity)).setText("保定市");
        ((EditText) form.findViewById(R.id.edtArriveCity)).setText("北京市");
        fill(form, "1", "60");
        tap(form.findViewById(R.id.btnSubmit));
        // cancel_tv (稍后再收) keeps the new order but leaves it unpaid.
        tap(dialogButton(R.id.cancel_tv));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The new trip sits on row 0, above the paid one.
        assertEquals("待支付", text(row(list, 0), R.id.tvStatus));
        tap(row(list, 0).findViewById(R.id.btnCancel));
        // Cancelling from the row asks for confirmation in another dialog before the status turns
        // to 已取消.
        tap(dialogButton(R.id.submit_tv));
        waitFor(() -> "已取消".equals(text(row(list, 0), R.id.tvStatus)));

        // With the passenger's phone the fare is paid online: the pay code shows until the passenger pays it.
        ((EditText) form.findViewById(R.id.edtStartCity)).setText("北京市");
        ((EditText) form.findViewById(R.id.edtArriveCity)).setText("天津市");
        fill(form, "1", "30");
        ((EditText) form.findViewById(R.id.edtMobile)).setText("13700000000");
        tap(form.findViewById(R.id.btnSubmit));
        // With a phone entered, the form shows a loading dialog that stays open while the order
        // waits for online payment.
        waitFor(() -> newOrder.loadingDialog != null && newOrder.loadingDialog.isShowing() && list.getAdapter().getItemCount() == 3);
        assertEquals("在线收款", text(row(list, 0), R.id.btnCode));
        OrderListResponse.OrderItem online = ((OfflineOrderListFragment) activity.fragments.get(1)).orderList.get(0);
        // The pay page is fetched from the URL the order carries; the typed 30 appears there as
        // 30.00元 with the unpaid status.
        assertTrue(new String(Screens.fetch(online.getPayUrl()), "UTF-8").contains("金额 30.00元</p><p>待支付"));
        // The server marks the order paid and pushes that to the app; the push closes the loading
        // dialog and refreshes the row.
        PushServer.push(app, OrderRoutes.pay(state, online.getDownId()));
        waitFor(() -> !newOrder.loadingDialog.isShowing() && "已支付".equals(text(row(list, 0), R.id.tvStatus)));
        assertTrue(new String(Screens.fetch(online.getPayUrl()), "UTF-8").contains("已支付"));

        // 一键生成 lists the default trips; adding one offers the server's cities.
        tap(form.findViewById(R.id.btnDefault));
        // next(activity) is the intent that the 一键生成 tap started, and it is used to build the
        // default-trip list.
        DefaultTtipActivity defaults = Robolectric.buildActivity(DefaultTtipActivity.class, next(activity)).setup().get();
        assertEquals(1, ((RecyclerView) defaults.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The add button in the title bar is found by its text, and every TextView with that text
        // is tapped.
        for (TextView view : views(defaults.findViewById(R.id.titleBar), TextView.class)) {
            if ("添加默认行程".contentEquals(view.getText())) {
                tap(view);
            }
        }
        DefaultTripAddActivity add = Robolectric.buildActivity(DefaultTripAddActivity.class, next(defaults)).setup().get();
        // The add screen is ready once it holds the seeded server's four cities.
        waitFor(() -> add.cityList != null && add.cityList.size() == 4);
    }
}
