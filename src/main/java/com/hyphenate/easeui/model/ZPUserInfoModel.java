/*
 * Serializable bean of nine string fields with a plain getter and setter for each, and setters
 * store any value, null included, without checks.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class ZPUserInfoModel implements Serializable {
    /**
     * Fields are package-private, so classes in the same package can read them without the
     * accessors.
     */
    String commonId;
    String orderType;
    /**
     * The p-prefixed avatar, nickname and phone mirror the d-prefixed trio below.
     */
    String pAvatar;
    String pNickname;
    String pPhone;
    String dAvatar;
    String dNickname;
    String dPhone;
    String username;

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Accessors keep the lowercase prefix letter after get or set, so getpAvatar pairs with the
     * pAvatar field.
     */
    public String getpAvatar() {
        return pAvatar;
    }

    public void setpAvatar(String pAvatar) {
        this.pAvatar = pAvatar;
    }

    public String getpNickname() {
        return pNickname;
    }

    public void setpNickname(String pNickname) {
        this.pNickname = pNickname;
    }

    public String getpPhone() {
        return pPhone;
    }

    public void setpPhone(String pPhone) {
        this.pPhone = pPhone;
    }

    public String getdAvatar() {
        return dAvatar;
    }

    public void setdAvatar(String dAvatar) {
        this.dAvatar = dAvatar;
    }

    public String getdNickname() {
        return dNickname;
    }

    public void setdNickname(String dNickname) {
        this.dNickname = dNickname;
    }

    public String getdPhone() {
        return dPhone;
    }

    public void setdPhone(String dPhone) {
        this.dPhone = dPhone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
