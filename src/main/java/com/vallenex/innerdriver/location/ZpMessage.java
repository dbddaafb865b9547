/*
 * Bean for one message-centre entry: three ids, two titles, content, two time strings, a read
 * flag, a type code and the order or link it can point at. It only stores values; which fields
 * matter depends on mesType, and nothing here checks that they agree. Primitive fields read 0 when
 * unset, strings null.
 */
package com.vallenex.innerdriver.location;

import java.io.Serializable;

/**
 * Message or notice of the message centre (replies 10096, 10097). mesType 5 and 6 open an order or a link.
 */
public class ZpMessage implements Serializable {

    /**
     * id, mesId and relationId are three separate ints; the class never derives one from another.
     */
    private int id;
    private int mesId;
    private int relationId;
    private String title;
    /**
     * title and mainTitle are both kept, and neither falls back to the other when null.
     */
    private String mainTitle;
    private String content;
    /**
     * sendTime and addTime are both text, and no format is enforced here.
     */
    private String sendTime;
    private String addTime;
    /**
     * An int flag rather than a boolean, so an unset value reads 0.
     */
    private int isRead;
    private int mesType;
    /**
     * orderId is a String here but orderType an int, unlike IntercityOrder2, where both are int.
     */
    private String orderId;
    private int orderType;
    /**
     * Null unless set; nothing here ties it to mesType.
     */
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMesType() {
        return mesType;
    }

    public void setMesType(int mesType) {
        this.mesType = mesType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
