/*
 * Robolectric tests that the app's push setup reaches the components declared in the manifest, and
 * that the WeChat return activity resolves and finishes when launched. The first test reads the
 * service start and the broadcasts that application start left on the shadow application. It
 * checks which receivers the manifest matches to those broadcasts, then pushes a custom message
 * and collects what arrives on the EventBus through onEvent.
 */
package com.vallenex.innerdriver.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.vallenex.innerdriver.bean.SharedModels;
import com.vallenex.innerdriver.server.PushServer;
import com.vallenex.innerdriver.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The push parts the manifest declares, as the JPush stand-in reaches them; WeChat's return screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * This list is filled by onEvent while the test object is registered on the default EventBus.
     */
    private final List<SharedModels.CommonTypeInfo> events = new ArrayList<>();

    /**
     * EventBus finds this handler by its public onEvent name and its parameter type.
     */
    public void onEvent(SharedModels.CommonTypeInfo event) {
        events.add(event);
    }

    private static List<Class<?>> receivers(Application app, Intent intent) {
        List<Class<?>> found = new ArrayList<>();
        // Asks the shadow application which registered receivers match the intent, and keeps only
        // their classes.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            found.add(receiver.getClass());
        }
        return found;
    }

    @Test
    public void theAppsStartRunsThePushServiceAndBothReceiversHearThePushes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MyApplication's JPushInterface.init: the push service and the registration broadcasts.
        Intent service = shadowOf(app).getNextStartedService();
        // The first started service must be the push service.
        assertEquals(JPushCommonService.class.getName(), service.getComponent().getClassName());
        Intent registration = null;
        Intent callback = null;
        // If a broadcast action appears more than once, the last one is kept; if it is absent, the
        // variable stays null.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(sent.getAction())) {
                registration = sent;
            } else if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(sent.getAction())) {
                callback = sent;
            }
        }
        assertTrue(receivers(app, registration).contains(JGReceiver.class));
        assertTrue(receivers(app, callback).contains(JMessageReceiver.class));
        // The callback broadcast must carry the same registration id that the SDK reports.
        assertEquals(JPushInterface.getRegistrationID(app), callback.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));

        // A custom message from the push server reaches JGReceiver, which posts it on the bus.
        EventBus.getDefault().register(this);
        try {
            PushServer.push(app, "{\"send_type\":\"systemCancelOrder\",\"commonId\":\"42\"}");
            // Idling the main looper delivers the broadcast and the resulting event before the bus
            // is unregistered.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps this object off the shared default bus even if the
            // push throws.
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event must arrive, with the push's send_type and commonId carried over as
        // type and commonId.
        assertEquals(1, events.size());
        assertEquals("systemCancelOrder", events.get(0).getType());
        assertEquals("42", events.get(0).getCommonId());
    }

    @Test
    public void weChatsReturnScreenIsDeclaredAndClosesItself() {
        Application app = RuntimeEnvironment.getApplication();
        Intent back = new Intent().setClassName(app, "com.vallenex.innerdriver.wxapi.WXEntryActivity");
        // resolveActivity returns null when the manifest does not declare the activity.
        assertNotNull(app.getPackageManager().resolveActivity(back, 0));
        // setup takes the activity through create, start and resume, and it must have called
        // finish by then.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, back).setup().get().isFinishing());
    }
}
