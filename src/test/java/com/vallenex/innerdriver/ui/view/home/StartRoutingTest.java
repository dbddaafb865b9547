/*
 * Checks where the launcher's splash screen leads, judged from the guide pref, a stored session
 * and the server's answer. Each test seeds ServerState and shares it through BackendServer. It
 * then opens the splash from the package's launch intent and taps skip. The screen the splash
 * starts is read back. The static nextScreen helper skips started intents that have no component,
 * so only the app's own screens count.
 */
package com.vallenex.innerdriver.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.entity.DriverInfo;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash routes by the guide pref, the session and the server's auth state; the guide leads to login. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private Context app;
    private ServerState state;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
    }

    /** Opens the launcher, lets the server's answer arrive, taps skip; returns the screen it opened. */
    private Intent skipSplash() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must resolve to the splash, so the test starts where a real launch
        // does.
        assertEquals(AdvertisementActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class, launch).setup().get();
        // 100 rounds of idling with 20 ms sleeps, about 2 seconds, for the server's reply to reach
        // the splash before skip is tapped.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        splash.findViewById(R.id.llSkip).performClick();
        return nextScreen(splash);
    }

    /** The next of the app's screens that the activity started (the permission request is not one). */
    static Intent nextScreen(Activity activity) {
        // Lets butterknife's click debouncing enable clicks again, as the next frame would.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Each call takes one intent off the queue; the loop ends at the first one with a
        // component, or at null when none is left, which the assert below rejects.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
            // the permission request
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseButtonOpensLogin() throws Exception {
        Intent next = skipSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        guide.findViewById(R.id.login_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(guide).getComponent().getClassName());
        // Finishing the guide stores the pref that later launches check.
        assertEquals(true, SharedPrefsUtils.getBoolean2(app, "guide"));
    }

    @Test
    public void withoutASessionTheSplashOpensLogin() throws Exception {
        // Marking the guide as seen makes the session the deciding factor.
        SharedPrefsUtils.saveBoolean(app, "guide", true);
        assertEquals(LoginActivity.class.getName(), skipSplash().getComponent().getClassName());
    }

    @Test
    public void withASessionTheSplashOpensMainWithTheServersAuthState() throws Exception {
        SharedPrefsUtils.saveBoolean(app, "guide", true);
        ServerState.Driver driver = Screens.logIn(app, state);

        Intent next = skipSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        DriverInfo auth = (DriverInfo) next.getSerializableExtra("authStateModel");
        assertNotNull(auth);
        // The auth state passed to main matches the server's value for this driver.
        assertEquals(driver.firstPass, auth.getFirstPass());
    }
}
