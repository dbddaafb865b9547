/*
 * Carries what a chat needs about its partner and the order it belongs to: account name, order id
 * and type, head icon and the title to show. Every field is a String, and each is null until set.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

/**
 * Chat partner of an order: the chat account name and how the chat screen shows it.
 */
public class ChatInfoModel implements Serializable {

    private String username;
    /**
     * orderId and orderType are text here, while IntercityOrder2 keeps both as int, so values
     * moving between the two need converting.
     */
    private String orderId;
    private String orderType;
    private String sendHeadIcon;
    private String showTitle;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSendHeadIcon() {
        return sendHeadIcon;
    }

    public void setSendHeadIcon(String sendHeadIcon) {
        this.sendHeadIcon = sendHeadIcon;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
