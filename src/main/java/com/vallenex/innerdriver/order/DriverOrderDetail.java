/*
 * Describes one order as a driver sees it, adding to BaseModel the trip's cities, locations,
 * coordinates, times, contact fields, status codes and an attached MessageModel. Every field is
 * private with a getter and setter that only store or return it, and toString renders all of them
 * on one line. Fields are declared in two groups, before and after the first accessors; Java
 * ignores declaration order, so new fields can go in either group.
 */
package com.vallenex.innerdriver.order;

import com.vallenex.innerdriver.base.BaseModel;
import com.vallenex.innerdriver.model.message.MessageModel;

public class DriverOrderDetail extends BaseModel {

    private int orderCount;
    /**
     * isContract is an int, not a boolean, and nothing here limits it to particular values.
     */
    private int isContract;
    private int banciId;
    /**
     * Both times are longs, unlike the String time field below; their unit is set by whoever fills
     * them, because this class never converts them.
     */
    private long onCarTime; // 上车时间
    private long startTime; //接人时间
    /**
     * A String, so a count such as 3 arrives as text and must be parsed before any arithmetic.
     */
    private String passengerNum; //乘客人数

    /**
     * toString prints this through MessageModel's own toString, and a null value prints as null.
     */
    private MessageModel msgModel;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public int getBanciId() {
        return banciId;
    }

    public void setBanciId(int banciId) {
        this.banciId = banciId;
    }

    public long getOnCarTime() {
        return onCarTime;
    }

    public void setOnCarTime(long onCarTime) {
        this.onCarTime = onCarTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getPassengerNum() {
        return passengerNum;
    }

    public void setPassengerNum(String passengerNum) {
        this.passengerNum = passengerNum;
    }

    public MessageModel getMsgModel() {
        return msgModel;
    }

    public void setMsgModel(MessageModel msgModel) {
        this.msgModel = msgModel;
    }

    private String arriveCity;
    private int driverId;
    private String endLocation;
    private int orderId;
    private int orderType;
    private String startCity;
    private String startLocation;
    private String tailNumber;
    private String time;
    private String phone;
    /**
     * Held as given; toString prints it in full alongside phone.
     */
    private String secretNo;

    /**
     * Coordinates are kept as four separate Strings, so parsing them into numbers for any map or
     * distance work is left to callers, and an unset value is null.
     */
    private String orderStartLongitude;
    private String orderStartLatitude;
    private String orderArriveLatitude;
    private String orderArriveLongitude;

    /**
     * An int code whose allowed values are not checked here; toString prints it as a bare number.
     */
    private int orderStatus;

    public String getOrderStartLongitude() {
        return orderStartLongitude;
    }

    public void setOrderStartLongitude(String orderStartLongitude) {
        this.orderStartLongitude = orderStartLongitude;
    }

    public String getOrderStartLatitude() {
        return orderStartLatitude;
    }

    public void setOrderStartLatitude(String orderStartLatitude) {
        this.orderStartLatitude = orderStartLatitude;
    }

    public String getOrderArriveLongitude() {
        return orderArriveLongitude;
    }

    public void setOrderArriveLongitude(String orderArriveLongitude) {
        this.orderArriveLongitude = orderArriveLongitude;
    }

    public String getOrderArriveLatitude() {
        return orderArriveLatitude;
    }

    public void setOrderArriveLatitude(String orderArriveLatitude) {
        this.orderArriveLatitude = orderArriveLatitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Explicitly starts at 0, which is also Java's default for an int field, so an object built
     * without setType reports 0.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getTailNumber() {
        return tailNumber;
    }

    public void setTailNumber(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    @Override
    public String toString() {
        // Builds one line listing every field, in an order that differs from declaration order.
        // Strings are wrapped in single quotes and numbers are not, so output reads orderId=12 but
        // startCity='X', and a null String shows as 'null'. The leading label is a fixed literal
        // rather than the runtime class name, and a new field appears here only if it is added by
        // hand.
        return "DriverOrderModel{" +
                "banciId=" + banciId +
                ", orderCount=" + orderCount +
                ", isContract=" + isContract +
                ", arriveCity='" + arriveCity + '\'' +
                ", driverId=" + driverId +
                ", endLocation='" + endLocation + '\'' +
                ", orderId=" + orderId +
                ", orderType=" + orderType +
                ", startCity='" + startCity + '\'' +
                ", startLocation='" + startLocation + '\'' +
                ", tailNumber='" + tailNumber + '\'' +
                ", time='" + time + '\'' +
                ", phone='" + phone + '\'' +
                ", secretNo='" + secretNo + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderStartLongitude='" + orderStartLongitude + '\'' +
                ", orderStartLatitude='" + orderStartLatitude + '\'' +
                ", orderArriveLatitude='" + orderArriveLatitude + '\'' +
                ", orderArriveLongitude='" + orderArriveLongitude + '\'' +
                ", passengerNum='" + passengerNum + '\'' +
                ", startTime=" + startTime +
                ", onCarTime=" + onCarTime +
                ", type=" + type +
                ", msgModel=" + msgModel +
                '}';
    }
}
