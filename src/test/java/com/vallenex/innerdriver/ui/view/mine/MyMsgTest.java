/*
 * Checks the 我的消息 list against an in-process backend, from loading through reading, deleting one
 * message and clearing all, confirming each step in ServerState. The test adds three messages sent
 * 0, 1 and 2 minutes ago, so the list order matches their order in state.messages.
 */
package com.vallenex.innerdriver.ui.view.mine;

import static com.vallenex.innerdriver.ui.view.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.ui.view.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 我的消息 from PersonFragment: the server's messages, read, deleted one by one and cleared. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgTest {

    @Test
    public void messagesAreReadDeletedAndClearedOnTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServerState state = ServerState.seeded();
        BackendServer.shared(app, state);
        ServerState.Driver driver = Screens.logIn(app, state);
        for (int i = 0; i < 3; i++) {
            ServerState.Message message = new ServerState.Message();
            message.id = state.newId();
            message.driverId = driver.id;
            message.title = "通知" + i;
            message.content = "内容" + i;
            // The long literal keeps the product in long arithmetic; message 0 is the newest.
            message.sendTime = System.currentTimeMillis() - i * 60000L;
            state.messages.add(message);
        }

        MyMsgActivity messages = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // An unread message stands out.
        assertEquals(app.getColor(R.color.base_font),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content_tv)).getCurrentTextColor());

        // Tapping one marks it read on the server and opens it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Row 0 is message 0, which the server marks read on tap.
        waitFor(() -> state.messages.get(0).read);
        Intent intent = next(messages);
        assertEquals(MyMsgDetailActivity.class.getName(), intent.getComponent().getClassName());
        MyMsgDetailActivity detail = Robolectric.buildActivity(MyMsgDetailActivity.class, intent).setup().get();
        assertEquals("内容0", text(detail, R.id.content_tv));

        // A long press deletes one after the confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, state.messages.size());
        assertEquals("内容2", state.messages.get(1).content);

        // 清空 clears them all.
        tap(messages, R.id.right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(state.messages.isEmpty());
    }
}
