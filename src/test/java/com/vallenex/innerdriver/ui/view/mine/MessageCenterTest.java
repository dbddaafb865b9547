/*
 * Exercises the message centre in Robolectric, with tabs at positions 0, 1 and 2 for messages,
 * notices and chat conversations, a dot on each unread tab and a title-bar button that marks the
 * current tab read. setUp seeds the server state, logs the driver in on the app side and on the
 * EMClient chat client, and clears unread chats so no earlier state lights a dot. Tests add
 * messages straight into ServerState with message. They wait for the screens with await, which
 * runs the main looper between polls, and reach tab dots, tab lists and rows through dotShown,
 * list and tapRow.
 */
package com.vallenex.innerdriver.ui.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.model.message.MessageModel;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.home.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The message centre: the server's messages and notices, read one or all, and the chat conversations. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private Context app;
    private BackendServer server;
    private ServerState state;
    private ServerState.Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        server = BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
        // Logging out first gives this test's driver a fresh chat session. Marking all
        // conversations read resets the unread count so the conversations dot starts hidden.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(driver.chatUser, driver.chatPassword, null);
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }

    /**
     * sendTime counts back from now in milliseconds; for example, 60 minutes gives 3,600,000 ms
     * earlier. The notice flag decides whether the row appears in the notices tab or the messages
     * tab.
     */
    private ServerState.Message message(String title, boolean notice, long minutesAgo) {
        ServerState.Message message = new ServerState.Message();
        message.id = state.newId();
        message.driverId = driver.id;
        message.title = title;
        message.content = title + "的内容";
        message.sendTime = System.currentTimeMillis() - minutesAgo * 60000;
        message.notice = notice;
        state.messages.add(message);
        return message;
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Up to 250 polls 20 ms apart, about five seconds. Idling the main looper runs callbacks
        // posted from background requests, without which the adapters would never update.
        for (int i = 0; i < 250; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static Intent nextScreen(Activity activity) throws Exception {
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each call returns the following started
        // activity.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static boolean dotShown(ZPMessageCenterActivity center, int tab) {
        ViewGroup tabs = center.findViewById(R.id.tabLayout);
        // Child 1 of each tab's view is its unread dot.
        return ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView list(ZPMessageCenterActivity center, int tab) {
        return ((ZPMessageFragment) center.fragments.get(tab)).rvMessage;
    }

    /** Taps a row as a finger would: the adapter binds the row and its click goes to the fragment. */
    private static void tapRow(RecyclerView list, int position) {
        // Exact 1080×1920 specs give the list a real size, so layout binds the rows and the view
        // holder for the position exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aMessageIsReadWhenOpenedAndAllNoticesAtOnce() throws Exception {
        // Two ordinary messages and two notices; only older is already read, so both the messages
        // dot and the notices dot start shown.
        ServerState.Message older = message("系统升级通知", false, 60);
        ServerState.Message newer = message("账户提醒", false, 5);
        older.read = true;
        ServerState.Message notice = message("春节出行公告", true, 30);
        message("安全驾驶公告", true, 10);
        notice.url = server.baseUrl() + "notice/detail";

        ZPMessageCenterActivity center = Robolectric.buildActivity(ZPMessageCenterActivity.class).setup().get();
        RecyclerView messages = list(center, 0);
        // The messages tab lists only the two non-notice messages.
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);
        assertTrue(dotShown(center, 0));
        assertTrue(dotShown(center, 1));

        // The newest first; opening the unread one marks it read on the server and shows it.
        tapRow(messages, 0);
        Intent detail = nextScreen(center);
        assertEquals(MyMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("账户提醒", ((MessageModel) detail.getSerializableExtra("model")).getTitle());
        // Checked right after the detail intent, so the server has marked it read by the time the
        // detail screen starts.
        assertTrue(newer.read);
        await(() -> !dotShown(center, 0));
        // With no unread messages left in this tab, the title button only shows a toast.
        center.titleBar.findViewById(R.id.tv_title_right).performClick();
        assertEquals("当前没有未读消息", ShadowToast.getTextOfLatestToast());

        // The notices' tab: "all read" marks both on the server; a notice opens its page.
        ((ViewPager) center.findViewById(R.id.myViewPager)).setCurrentItem(1);
        RecyclerView notices = list(center, 1);
        await(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 2);
        center.titleBar.findViewById(R.id.tv_title_right).performClick();
        await(() -> !dotShown(center, 1));
        for (ServerState.Message m : state.messages) {
            assertTrue(m.read);
        }
        // Among the notices, sent 10 and 30 minutes ago, row 1 is the older one, the only notice
        // with a url.
        tapRow(notices, 1);
        Intent page = nextScreen(center);
        assertEquals(ZPWebActivity.class.getName(), page.getComponent().getClassName());
        // The page url is the notice's url with the notice id twice, the driver id and the token
        // appended as query parameters.
        assertEquals(notice.url + "?id=" + notice.id + "&noticeId=" + notice.id + "&driver_id=" + driver.id
                + "&token=" + driver.token, page.getStringExtra("url"));
    }

    @Test
    public void aPassengersMessageShowsInTheConversationsAndOpensItsChat() throws Exception {
        ZPMessageCenterActivity center = Robolectric.buildActivity(ZPMessageCenterActivity.class).setup().get();
        ((ViewPager) center.findViewById(R.id.myViewPager)).setCurrentItem(2);
        ListView conversations = ((ZPConversationFragment) center.fragments.get(2)).list;
        await(() -> conversations.getAdapter() != null);
        int before = conversations.getAdapter().getCount();
        assertFalse(dotShown(center, 2));

        // A message arrives while the centre is open: its onNewMessages hook shows it.
        String passenger = "passenger" + state.newId();
        EMClient.getInstance().chatManager().receiveTextMessage(passenger, "师傅到哪了？",
                Collections.<String, Object>singletonMap("commonId", "20001"));
        await(() -> conversations.getAdapter().getCount() == before + 1);
        assertTrue(dotShown(center, 2));

        int row = 0;
        // The new conversation's position in the list is not fixed, so the loop searches for it by
        // conversation id.
        while (!passenger.equals(((ZPConversationFragment) center.fragments.get(2)).conversations.get(row).conversationId())) {
            row++;
        }
        conversations.performItemClick(null, row, row);
        Intent chat = nextScreen(center);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ZPUserInfoModel user = (ZPUserInfoModel) chat.getSerializableExtra("userInfoModel");
        assertEquals(passenger, user.getUsername());
        assertEquals("20001", user.getCommonId());

        // On the conversations tab, the title button marks every chat read, bringing the client's
        // unread count to zero.
        center.titleBar.findViewById(R.id.tv_title_right).performClick();
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void withNoMessagesTheListShowsItsEmptyView() throws Exception {
        ZPMessageCenterActivity center = Robolectric.buildActivity(ZPMessageCenterActivity.class).setup().get();
        ZPMessageFragment fragment = (ZPMessageFragment) center.fragments.get(0);
        // The seeded state has no messages for this driver, so the fragment shows its empty view
        // and the tab has no dot.
        await(() -> fragment.noDataView != null && fragment.noDataView.getVisibility() == View.VISIBLE);
        assertFalse(dotShown(center, 0));
        assertEquals(0, fragment.messages.size());
    }
}
