/*
 * Tests the order chat screen with the Hyphenate client signed in as the driver against the
 * in-process backend. openChat builds ChatActivity the way the order screen would and idles until
 * the chat fragment appears or a toast reports a refusal. The static view walkers find text,
 * buttons and the message list inside the chat library's views by type rather than by id. For the
 * location test, loadRouteRoots fills ARouter's routing table first, so the tap on a shared place
 * can be routed to the map screen.
 */
package com.vallenex.innerdriver.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$easeui;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.OrderRoutes;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.immap.map.IMLocationMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chat for an order: its status from the server, quick replies, the passenger's texts and places. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private Context app;
    private ServerState state;
    private ServerState.Driver driver;
    /**
     * Created in setUp for the logged-in driver, and each test may change it, for example clearing
     * driverId, before opening the chat.
     */
    private ServerState.Order order;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
        // Makes an order of type 1 with two named places, their coordinates and the passenger's
        // phone; setting driverId then makes the driver the order's holder.
        order = OrderRoutes.newOrder(state, 1, "天安门", "116.397,39.908", "西单", "116.374,39.907", "13900001234");
        order.driverId = driver.id;
        // Logging out first means each test's login starts from a fresh chat session.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(driver.chatUser, driver.chatPassword, null);
    }

    /**
     * The sleep gives background work time to post its results, which the next idle then runs.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** ChatActivity as the order screen opens it, once the server's order status has arrived. */
    private ChatActivity openChat(String orderId) throws Exception {
        // The model carries what the chat reads: the passenger's chat user, the order id as
        // commonId, the order type and the passenger's phone.
        ZPUserInfoModel user = new ZPUserInfoModel();
        user.setUsername(order.passengerChatUser);
        user.setCommonId(orderId);
        user.setOrderType(String.valueOf(order.type));
        user.setpPhone(order.passengerPhone);
        Intent intent = new Intent(app, ChatActivity.class).putExtra("userInfoModel", user);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Stops after at most 250 rounds, or once the fragment is added or any toast appears, so a
        // refused chat returns at once with no fragment.
        for (int i = 0; i < 250 && chat.getSupportFragmentManager().getFragments().isEmpty()
                && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        // The chat is returned whether the fragment appeared or not, and each test asserts which
        // case happened.
        return chat;
    }

    /**
     * Collects text depth first, in child order, and includes buttons and edit fields, since both
     * are TextViews.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the first Button in depth-first order whose text matches exactly, or null when none
     * does.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView messageList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof check is in the loop condition, so a plain View ends the search with
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = messageList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theChatShowsTheOrdersStatusSendsAQuickReplyAndShowsThePassengersText() throws Exception {
        ChatActivity chat = openChat(String.valueOf(order.id));
        EaseChatFragment fragment = (EaseChatFragment) chat.getSupportFragmentManager().getFragments().get(0);
        View screen = fragment.getView();
        assertTrue(texts(screen).contains("去接乘客"));

        button(screen, "稍等，马上到。").performClick();
        idle();
        // The quick reply is sent as a text message into the passenger's conversation.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(order.passengerChatUser).getLastMessage();
        assertEquals("稍等，马上到。", sent.getBody().getMessage());
        // The order id is sent in the message's ext under "commonId", the same key the location
        // test's message uses.
        assertEquals(String.valueOf(order.id), sent.ext().get("commonId"));

        // Simulates a message arriving from the passenger through the chat client.
        EMClient.getInstance().chatManager().receiveTextMessage(order.passengerChatUser, "好的，我在路口等", null);
        idle();
        ListView list = messageList(screen);
        // The list shows the newest message last, so the passenger's text is last and the quick
        // reply is right before it.
        int last = list.getAdapter().getCount() - 1;
        assertTrue(texts(list.getAdapter().getView(last, null, list)).contains("好的，我在路口等"));
        assertTrue(texts(list.getAdapter().getView(last - 1, null, list)).contains("稍等，马上到。"));
    }

    @Test
    public void aChatForAnOrderTheDriverDoesNotHoldIsRefused() throws Exception {
        // Clearing the holder makes the server refuse the order's status, so the chat shows a
        // toast and adds no fragment.
        order.driverId = 0;
        ChatActivity chat = openChat(String.valueOf(order.id));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * ARouter.init finds its route roots by scanning the APK's dex files, which Robolectric has
     * not: the roots are loaded here as that scan would, ARouter's own with the app's.
     */
    @SuppressWarnings("unchecked")
    private static void loadRouteRoots() throws Exception {
        // Keys are group names, so a group named again by a later root replaces the earlier one.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$easeui().loadInto(groups);
        // Each group class is created through its no-argument constructor and added to ARouter at
        // once.
        for (Class<? extends IRouteGroup> group : groups.values()) {
            ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance());
        }
    }

    @Test
    public void aPlaceThePassengerSharesOpensTheMapThroughTheRouter() throws Exception {
        // Must run before the chat opens, so the route to the map screen exists when the place is
        // tapped.
        loadRouteRoots();
        ChatActivity chat = openChat(String.valueOf(order.id));
        Map<String, Object> ext = new HashMap<>();
        ext.put("commonId", String.valueOf(order.id));
        // Latitude comes before longitude here; the map screen is expected to show them under the
        // matching fields.
        EMClient.getInstance().chatManager().receiveLocationMessage(order.passengerChatUser, 39.908, 116.397, "天安门广场东侧", ext);
        idle();
        ListView list = messageList(chat.getSupportFragmentManager().getFragments().get(0).getView());
        // The shared place is the newest message, so it is at the last position of the list.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        idle();

        // The router starts the map screen on the chat activity, so its Intent is read from that
        // activity.
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertNotNull(map);
        assertEquals(IMLocationMapActivity.class.getName(), map.getComponent().getClassName());
        IMLocationMapActivity screen = Robolectric.buildActivity(IMLocationMapActivity.class, map).setup().get();
        assertEquals("天安门广场东侧", ((TextView) screen.findViewById(R.id.iMLocationAddressInfo)).getText().toString());
        assertEquals(39.908, screen.latitude, 1e-9);
        assertEquals(116.397, screen.longitude, 1e-9);
    }
}
