/*
 * Carries the route part of one order: start and destination names and coordinates, passenger
 * contact details, distances, order id, type and price. It implements Serializable directly rather
 * than extending BaseModel. Its thirteen fields match the second field group of OrderDetail by
 * name and type, so renaming one side without the other breaks that match. Accessors only store
 * and return values.
 */
package com.vallenex.innerdriver.order;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or removing
 * a field makes previously serialized instances fail to load.
 */
public class OrderRouteInfo implements Serializable { //订单的详情 起始地点信息

    private int orderType;
    /**
     * Each position is one String, so its coordinate format and parsing are left to callers; unset
     * positions are null.
     */
    private String arriveLocal; //到达的经纬度
    private String arriveName; //目的地名称
    private String orderLocal; //订单所在的位置的经纬度

    private String passengerName; //乘客姓名
    private String passengerPhone; //乘客的电话号码
    private String secretPhone; //隐藏的的乘客电话号码
    private String startLocal; //上车的 经纬度
    private String startName; //上车地点名称

    private int distance; // 接单距离
    private int orderDistance; //订单距离
    private int orderId;
    /**
     * An int price that reads 0 when never set, so 0 cannot tell a missing price from a free one.
     */
    private int needPrice;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getArriveLocal() {
        return arriveLocal;
    }

    public void setArriveLocal(String arriveLocal) {
        this.arriveLocal = arriveLocal;
    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getOrderLocal() {
        return orderLocal;
    }

    public void setOrderLocal(String orderLocal) {
        this.orderLocal = orderLocal;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getSecretPhone() {
        return secretPhone;
    }

    public void setSecretPhone(String secretPhone) {
        this.secretPhone = secretPhone;
    }

    public String getStartLocal() {
        return startLocal;
    }

    public void setStartLocal(String startLocal) {
        this.startLocal = startLocal;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getOrderDistance() {
        return orderDistance;
    }

    public void setOrderDistance(int orderDistance) {
        this.orderDistance = orderDistance;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }
}
