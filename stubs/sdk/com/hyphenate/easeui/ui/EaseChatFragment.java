// Stand-in for EaseUI's EaseChatFragment: the text chat with one user (args userId, userInfoModel, orderStatusName, inputModels as quick replies) on the in-memory chat client; a shared place opens the app's /ui/IMLocationMapActivity route.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.ZPUserInfoModel;
import com.hyphenate.easeui.xiaoma.ShortcutInputModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EaseUI's chat fragment, which inflates its own layout with voice, image and emoji input
 * and a message list that loads older messages when pulled, this stub builds a plain list and a
 * single text input in code, and sends nothing but text.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    private String toChatUsername;
    private ZPUserInfoModel userInfoModel;
    private List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private ListView messageList;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            userInfoModel = (ZPUserInfoModel) args.getSerializable("userInfoModel");
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        String statusName = args == null ? null : args.getString("orderStatusName");
        if (!TextUtils.isEmpty(statusName)) {
            TextView status = new TextView(getContext());
            status.setText(statusName);
            status.setGravity(Gravity.CENTER);
            status.setBackgroundColor(Color.LTGRAY);
            status.setTextColor(Color.BLACK);
            root.addView(status, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        messageList = new ListView(getContext());
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (messages.get(position).getBody() instanceof EMLocationMessageBody) {
                    EMLocationMessageBody place = (EMLocationMessageBody) messages.get(position).getBody();
                    // The chat's own screens pass no interceptor.
                    ARouter.getInstance().build("/ui/IMLocationMapActivity").greenChannel()
                            .withString("address", place.getAddress())
                            .withDouble("latitude", place.getLatitude())
                            .withDouble("longitude", place.getLongitude())
                            .navigation(getActivity());
                }
            }
        });
        List<?> shortcuts = args == null ? null : (List<?>) args.getSerializable("inputModels");
        if (shortcuts != null && !shortcuts.isEmpty()) {
            // The quick replies: a tap sends the text.
            LinearLayout replies = new LinearLayout(getContext());
            for (Object shortcut : shortcuts) {
                final String text = ((ShortcutInputModel) shortcut).getContent();
                Button reply = new Button(getContext());
                reply.setText(text);
                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendText(text);
                    }
                });
                replies.addView(reply);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.addView(replies);
            root.addView(scroll);
        }
        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString().trim());
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * The sent message carries the order's user info in its ext, which the conversation list reads.
     */
    void sendText(String text) {
        if (TextUtils.isEmpty(text) || toChatUsername == null) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        if (userInfoModel != null) {
            putAttribute(message, "commonId", userInfoModel.getCommonId());
            putAttribute(message, "orderType", userInfoModel.getOrderType());
            putAttribute(message, "pAvatar", userInfoModel.getpAvatar());
            putAttribute(message, "pNickname", userInfoModel.getpNickname());
            putAttribute(message, "pPhone", userInfoModel.getpPhone());
            putAttribute(message, "dAvatar", userInfoModel.getdAvatar());
            putAttribute(message, "dNickname", userInfoModel.getdNickname());
            putAttribute(message, "dPhone", userInfoModel.getdPhone());
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        input.setText("");
        refresh();
    }

    private static void putAttribute(EMMessage message, String key, String value) {
        if (value != null) {
            message.setAttribute(key, value);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> received) {
        for (EMMessage message : received) {
            if (message.getUserName().equals(toChatUsername)) {
                refresh();
                return;
            }
        }
    }

    /**
     * Shows the conversation and marks it read, as it is on screen.
     */
    private void refresh() {
        if (adapter == null || toChatUsername == null) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            messageList.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * EaseUI draws each message as a bubble with an avatar and a separate view for each
         * message type; here every message, a shared place included, is one coloured line of its
         * body text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                view.setPadding(24, 16, 24, 16);
                view.setTextColor(Color.BLACK);
            }
            EMMessage message = getItem(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            view.setText(message.getBody().getMessage());
            view.setGravity(sent ? Gravity.END : Gravity.START);
            view.setBackgroundColor(sent ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.WHITE);
            return view;
        }
    }
}
