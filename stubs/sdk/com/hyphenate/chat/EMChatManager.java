// Stand-in for Hyphenate chat's EMChatManager: the logged-in user's conversations in memory, and a way for the other side to send one a message.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Conversations live in memory from the first message on, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * The conversations that hold at least one message; empty when nobody is logged in.
     */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        synchronized (client) {
            Map<String, EMConversation> conversations = client.conversations();
            if (conversations != null) {
                for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                    if (!entry.getValue().isEmpty()) {
                        result.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return result;
    }

    /**
     * The conversation with username, made empty if there was none yet.
     */
    public EMConversation getConversation(String username) {
        synchronized (client) {
            Map<String, EMConversation> conversations = client.conversations();
            if (conversations == null) {
                return new EMConversation(username);
            }
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        synchronized (client) {
            Map<String, EMConversation> conversations = client.conversations();
            return conversations != null && conversations.remove(username) != null;
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Stores a message of the logged-in user, already read, in the conversation with its receiver.
     */
    public void sendMessage(EMMessage message) {
        if (client.isLoggedInBefore()) {
            getConversation(message.getTo()).addMessage(message, false);
        }
    }

    /**
     * Stand-in only: the other side (a passenger) sends the logged-in user a text. It is stored
     * unread and the message listeners hear of it on the main looper. Returns false when nobody is
     * logged in to receive it.
     */
    public boolean receiveTextMessage(String from, String text, Map<String, Object> ext) {
        String to = client.getCurrentUser();
        if (to == null) {
            return false;
        }
        return receive(new EMMessage(from, to, EMMessage.Direct.RECEIVE, text), ext);
    }

    /**
     * Stand-in only: the other side shares a place with the logged-in user, as receiveTextMessage.
     */
    public boolean receiveLocationMessage(String from, double latitude, double longitude, String address, Map<String, Object> ext) {
        String to = client.getCurrentUser();
        if (to == null) {
            return false;
        }
        return receive(new EMMessage(from, to, EMMessage.Direct.RECEIVE, new EMLocationMessageBody(address, latitude, longitude)), ext);
    }

    private boolean receive(EMMessage message, Map<String, Object> ext) {
        String from = message.getFrom();
        if (ext != null) {
            message.ext().putAll(ext);
        }
        getConversation(from).addMessage(message, true);
        final List<EMMessage> messages = Collections.singletonList(message);
        client.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(messages);
                }
            }
        });
        return true;
    }
}
