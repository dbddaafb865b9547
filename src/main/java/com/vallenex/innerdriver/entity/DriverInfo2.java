/*
 * Plain profile bean of four strings: avatar, authAvatar, name and qrCode, each with a getter and
 * setter and no checks.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

/**
 * Driver profile (reply 10017).
 */
public class DriverInfo2 implements Serializable {

    private String avatar;
    /**
     * Kept apart from avatar, so a screen can show either image; neither falls back to the other
     * when null.
     */
    private String authAvatar;
    private String name;
    private String qrCode;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthAvatar() {
        return authAvatar;
    }

    public void setAuthAvatar(String authAvatar) {
        this.authAvatar = authAvatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
