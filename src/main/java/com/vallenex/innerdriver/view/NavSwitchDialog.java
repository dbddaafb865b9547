/*
 * The order list is fixed at construction. onCreate turns it into one text row per order and shows
 * the rows with a plain one-line adapter, so a row's position is its index in that list. The
 * listener is read only when a row is clicked, so it may be set before or after show. Cancel
 * closes the dialog without calling the listener.
 */
package com.vallenex.innerdriver.view;

import android.support.v7.app.AppCompatDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.entity.IntercityOrder2;
import com.vallenex.innerdriver.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the passengers of an inter-city trip (phone tail, pick-up and drop-off) so the driver can
 * pick whose route to navigate; the picked row's position goes to the listener and the dialog
 * closes.
 */
public class NavSwitchDialog extends AppCompatDialog {
    private final List<IntercityOrder2> orders;
    private OnPositionSelectedListener listener;

    public NavSwitchDialog(Context context, int style, List<IntercityOrder2> orders) {
        super(context, style);
        // A null list becomes an empty one, so onCreate builds no rows instead of failing on the
        // loop.
        this.orders = orders == null ? new ArrayList<IntercityOrder2>() : orders;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nav_switch);
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        List<String> rows = new ArrayList<>();
        // Rows keep the list's order, so a clicked position maps back to the same order.
        for (IntercityOrder2 order : orders) {
            // Missing fields show as empty. For example, tail 1234 with no drop-off gives the tail
            // label, 1234, the pick-up, the arrow and nothing after it.
            rows.add("尾号" + text(order.getTailNumber()) + "  " + text(order.getStartLocation()) + " → " + text(order.getEndLocation()));
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is already dismissed by the time the listener acts on the choice.
                dismiss();
                // With no listener set, a pick only closes the dialog.
                if (listener != null) {
                    listener.onPositionSelected(position);
                }
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Keeps null fields out of the row text, where string concatenation would print null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }
}
