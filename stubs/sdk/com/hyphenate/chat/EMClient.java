// Stand-in for Hyphenate chat's EMClient: logins and each user's conversations are kept in memory; there is no chat server.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMClient {
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;
    private static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient instance = new EMClient();

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private Handler mainHandler;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The SDK connects to its server here; the in-memory client has no server to reach.
     */
    public void init(android.content.Context context, EMOptions options) {
    }

    /**
     * Reports on the main looper: an empty name or password, or a second login without a logout, is
     * an error.
     */
    public void login(String username, String password, final EMCallBack callback) {
        final int code;
        final String error;
        synchronized (this) {
            if (username == null || username.isEmpty()) {
                code = INVALID_USER_NAME;
                error = "Invalid user name";
            } else if (password == null || password.isEmpty()) {
                code = INVALID_PASSWORD;
                error = "Invalid password";
            } else if (currentUser != null) {
                code = USER_ALREADY_LOGIN;
                error = "User is already logged in";
            } else {
                currentUser = username;
                code = 0;
                error = null;
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(code, error);
                    }
                }
            });
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * The user's conversations stay for the next login, as the SDK's local store keeps them.
     */
    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * The logged-in user's conversations by the other side's name, or null when nobody is logged in.
     */
    synchronized Map<String, EMConversation> conversations() {
        if (currentUser == null) {
            return null;
        }
        Map<String, EMConversation> conversations = conversationsByUser.get(currentUser);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(currentUser, conversations);
        }
        return conversations;
    }

    synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
