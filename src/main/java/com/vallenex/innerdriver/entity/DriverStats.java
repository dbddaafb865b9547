/*
 * Serializable snapshot of a driver's daily figures and current-order reference, filled only
 * through setters; no field is computed from another.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

public class DriverStats implements Serializable {
    private String driverId;
    /**
     * The flag is kept apart from orderId and orderType, so true does not guarantee those two are
     * set.
     */
    private boolean havaCurrentOrder;
    /**
     * A long starting at 0; this class fixes no unit for it.
     */
    private long onlineTime;
    private String orderId;
    private String orderType;
    private String score;
    /**
     * A boxed Integer that is null until set, so unboxing it into an int throws
     * NullPointerException.
     */
    private Integer todayIncome;
    private String todayOrder;

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public boolean isHavaCurrentOrder() {
        return havaCurrentOrder;
    }

    public void setHavaCurrentOrder(boolean havaCurrentOrder) {
        this.havaCurrentOrder = havaCurrentOrder;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Integer getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(Integer todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTodayOrder() {
        return todayOrder;
    }

    public void setTodayOrder(String todayOrder) {
        this.todayOrder = todayOrder;
    }
}
