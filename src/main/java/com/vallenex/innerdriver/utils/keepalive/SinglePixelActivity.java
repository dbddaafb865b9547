package com.vallenex.innerdriver.utils.keepalive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A one-pixel transparent screen that SinglePixelManager opens while the screen is off, so the
 * system keeps the app in the foreground; it closes again when the screen comes on.
 */
public class SinglePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // The manager finishes this screen when the screen comes on.
        SinglePixelManager.getInstance(this).setActivity(this);
    }
}
