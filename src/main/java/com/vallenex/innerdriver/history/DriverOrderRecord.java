/*
 * Flat holder for one entry of a driver's order list, with every field private and reached through
 * a getter and setter pair that stores or returns the value unchanged.
 */
package com.vallenex.innerdriver.history;

import java.io.Serializable;

public class DriverOrderRecord implements Serializable {
    private String avatarThumb;
    /**
     * commonId and driverId are ints, so an id that was never set reads as 0.
     */
    private int commonId;
    private int driverId;
    private String evaluate;
    /**
     * Kept as text rather than a number, so summing or comparing amounts needs parsing by the
     * caller, and an unset value is null, not zero.
     */
    private String fare; //金额
    private String orderTime;
    private String score; //分数
    private String tailNum;

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTailNum() {
        return tailNum;
    }

    public void setTailNum(String tailNum) {
        this.tailNum = tailNum;
    }
}
