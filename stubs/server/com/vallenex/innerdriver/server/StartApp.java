// The start launcher (not a test): starts the stand-in and boots the app under Robolectric.
package com.vallenex.innerdriver.server;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start launcher (not a test; README: mvn -q test -Dtest=StartApp ...). Starts the backend
 * stand-in on 127.0.0.1, points the app at it through the prefs javaUrl and IPS, launches the
 * manifest's launcher activity, lets the splash count down, follows it to the screen it opens,
 * prints that screen's texts and writes it as a PNG (target/screen.png or -Dscreen.png=path).
 * The package is installed signed with this start's own certificate, as a debug build is, so
 * the app's signature check (driver/check2ndPackage) refuses it after login, as its code does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /** The certificate of this start's build (hex, as Signature.toCharsString gives it): not the official one. */
    static final String DEBUG_CERT = "308201a53082010ea003020102020460deb096";

    /** A device installs a package signed: Robolectric installs it unsigned, so it is signed here. */
    static void install(Application app) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(DEBUG_CERT)};
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app);
        try (BackendServer server = BackendServer.shared(app, ServerState.seeded())) {
            System.out.println("backend stand-in: " + server.baseUrl());

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(launch);
            print(splash);
            // The splash counts down on a java.util.Timer thread (about 3 s) and posts to the
            // main looper, which runs only when idled here.
            long end = System.currentTimeMillis() + 8000;
            while (!splash.isFinishing() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            Activity screen = splash;
            Intent next = null;
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                // The permission request goes to the system's controller, not to one of the app's screens.
                if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                    next = started;
                }
            }
            if (next != null) {
                screen = launch(next);
            }
            print(screen);
            capture(screen, new File(System.getProperty("screen.png", "target/screen.png")));
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void capture(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
