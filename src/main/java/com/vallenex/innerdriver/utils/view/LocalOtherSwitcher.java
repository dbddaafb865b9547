package com.vallenex.innerdriver.utils.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The call popup's two panes: calling the local (stored) number or a typed other number. A new
 * switcher starts on the local pane; only one pane shows at a time.
 */
public class LocalOtherSwitcher {

    private final LinearLayout local;
    private final LinearLayout other;

    public LocalOtherSwitcher(Context context, LinearLayout local, LinearLayout other) {
        this.local = local;
        this.other = other;
        showLocal();
    }

    public void showLocal() {
        local.setVisibility(View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    public void showOther() {
        other.setVisibility(View.VISIBLE);
        local.setVisibility(View.GONE);
    }
}
