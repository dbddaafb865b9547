/*
 * Serializable order location bean with order id, speed and direction, each kept as a String and
 * set and read through plain accessors; nothing is parsed or checked.
 */
package com.vallenex.innerdriver.order;

import java.io.Serializable;

/**
 * Location report of a running order, sent on the trace socket.
 */
public class LocationReport implements Serializable {

    private String orderId;
    private String speed;
    private String direction;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
