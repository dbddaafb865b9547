// Stand-in for EaseUI's EaseConversationList: a list of chat conversations with their last message and unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike EaseUI's list, rows here show no avatar and no time of the last message.
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows this very list: the caller changes it and calls refresh.
     */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    /**
     * EaseUI's refresh goes through a main-thread handler, but this one notifies the adapter
     * directly, so it must be called on the UI thread.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int padding = dp(context, 12);
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView name = new TextView(context);
                name.setTextColor(Color.BLACK);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView message = new TextView(context);
                message.setTextColor(Color.DKGRAY);
                message.setSingleLine(true);
                texts.addView(name);
                texts.addView(message);
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView unread = new TextView(context);
                unread.setTextColor(Color.WHITE);
                unread.setBackgroundColor(Color.RED);
                unread.setPadding(padding / 2, 0, padding / 2, 0);
                row.addView(unread);
            }
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            Object nickname = last == null ? null : last.ext().get("pNickname");
            ((TextView) texts.getChildAt(0)).setText(nickname instanceof String ? (String) nickname : conversation.conversationId());
            ((TextView) texts.getChildAt(1)).setText(last == null ? "" : last.getBody().getMessage());
            int count = conversation.getUnreadMsgCount();
            TextView unread = (TextView) row.getChildAt(1);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            return row;
        }
    }

    static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
