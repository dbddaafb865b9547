// Stand-in for Hyphenate chat's EMMessage: a text message between two users, with its ext attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Direct {SEND, RECEIVE}

    private final String from;
    private final String to;
    private final Direct direct;
    private final EMTextMessageBody body;
    private final Map<String, Object> ext = new HashMap<>();
    private final long msgTime = System.currentTimeMillis();

    EMMessage(String from, String to, Direct direct, String text) {
        this(from, to, direct, new EMTextMessageBody(text));
    }

    EMMessage(String from, String to, Direct direct, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = body;
    }

    /**
     * A text from the logged-in user to username; its sender is filled in when it is sent.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Direct.SEND, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * The other side of the conversation this message belongs to.
     */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public Direct direct() {
        return direct;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    @Override
    public String toString() {
        return "EMMessage{from=" + from + ", to=" + to + ", body=" + body + ", ext=" + ext + "}";
    }
}
