package com.vallenex.innerdriver.ui.immap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the map screens: sets the layout from getLayoutId(), then calls initViews() and
 * showLocation().
 */
public abstract class BaseMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        showLocation();
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses look up their views here and call super first.
     */
    protected void initViews() {
    }

    /**
     * Shows the location the screen was opened for; runs after initViews.
     */
    protected abstract void showLocation();
}
