/*
 * Bean for one driver message: two ids, title, content, send time and a read flag. Being
 * Serializable lets the whole object be passed as an Intent extra, and every field, the read flag
 * included, goes with it.
 */
package com.vallenex.innerdriver.model.message;

import java.io.Serializable;

/**
 * A driver message (reply 10006), also handed to the detail screen as the Intent extra "model".
 */
public class MessageModel implements Serializable {

    private int mesId;
    /**
     * mesId and relationId are separate ints, each 0 when unset.
     */
    private int relationId;
    private String title;
    private String content;
    private String sendTime;
    /**
     * An int, not a boolean, so marking a message read means setting a number; the class does not
     * limit it to 0 and 1.
     */
    private int isRead;

    public int getMesId() {
        return mesId;
    }

    public void setMesId(int mesId) {
        this.mesId = mesId;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
