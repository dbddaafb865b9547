/*
 * Holds one passenger order: ids and status, passenger count and phone, start and end places with
 * coordinates, times, avatar images, an embedded chat account and track ids. It does no
 * computation; getters and setters only copy values in and out with no checks, so primitive fields
 * read 0 when unset and object fields null.
 */
package com.vallenex.innerdriver.entity;

import com.vallenex.innerdriver.bean.account.AccountInfo;

import java.io.Serializable;

/**
 * One passenger order of an intercity shift (reply 10089 and the shift detail).
 */
public class IntercityOrder2 implements Serializable {

    /**
     * An int here, while ChatInfoModel and ZpMessage keep order ids as String, so passing it on
     * needs a conversion such as String.valueOf(orderId).
     */
    private int orderId;
    private int orderStatus;
    private int orderType;
    /**
     * banciId is a String even though orderId is an int, so it has to be compared as text.
     */
    private String banciId;
    /**
     * Text, not a number, so it must be parsed before any arithmetic; Integer.parseInt throws on
     * null or non-numeric text.
     */
    private String passengerNum;
    private String passengerPhone;
    /**
     * secretNo sits beside passengerPhone as a separate value; this class never derives one from
     * the other.
     */
    private String secretNo;
    private String startLocation;
    private String endLocation;
    /**
     * Each coordinate is its own decimal string, e.g. "30.5"; a reader parses each one, for
     * instance with Double.parseDouble, and handles null when it was never set.
     */
    private String orderStartLatitude;
    private String orderStartLongitude;
    private String orderArriveLatitude;
    private String orderArriveLongitude;
    private String tailNumber;
    /**
     * startTime is a long while time is a String, so the same order carries a numeric and a text
     * time that are set independently and never synced here.
     */
    private long startTime;
    private String time;
    private String avatar;
    /**
     * avatar and avatarThumb are separate strings; nothing falls back from the thumbnail to the
     * full image.
     */
    private String avatarThumb;
    /**
     * An embedded AccountInfo that is null when not set, so reading its username needs a null
     * check first.
     */
    private AccountInfo easeMob;
    private String remarks;
    /**
     * An int flag; this class does not limit it to 0 and 1.
     */
    private int isContract;
    /**
     * sid, tid and traceId are longs that default to 0, which a reader cannot tell apart from an
     * explicit 0.
     */
    private long sid;
    private long tid;
    private long traceId;
    /**
     * A long that stays 0 until set; its unit is not fixed by this class.
     */
    private long arrivePassengerTime;
    /**
     * startCity and arriveCity are city names as text, separate from the start and end locations
     * above.
     */
    private String startCity;
    private String arriveCity;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getBanciId() {
        return banciId;
    }

    public void setBanciId(String banciId) {
        this.banciId = banciId;
    }

    public String getPassengerNum() {
        return passengerNum;
    }

    public void setPassengerNum(String passengerNum) {
        this.passengerNum = passengerNum;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getOrderStartLatitude() {
        return orderStartLatitude;
    }

    public void setOrderStartLatitude(String orderStartLatitude) {
        this.orderStartLatitude = orderStartLatitude;
    }

    public String getOrderStartLongitude() {
        return orderStartLongitude;
    }

    public void setOrderStartLongitude(String orderStartLongitude) {
        this.orderStartLongitude = orderStartLongitude;
    }

    public String getOrderArriveLatitude() {
        return orderArriveLatitude;
    }

    public void setOrderArriveLatitude(String orderArriveLatitude) {
        this.orderArriveLatitude = orderArriveLatitude;
    }

    public String getOrderArriveLongitude() {
        return orderArriveLongitude;
    }

    public void setOrderArriveLongitude(String orderArriveLongitude) {
        this.orderArriveLongitude = orderArriveLongitude;
    }

    public String getTailNumber() {
        return tailNumber;
    }

    public void setTailNumber(String tailNumber) {
        this.tailNumber = tailNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public AccountInfo getEaseMob() {
        return easeMob;
    }

    public void setEaseMob(AccountInfo easeMob) {
        this.easeMob = easeMob;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getTraceId() {
        return traceId;
    }

    public void setTraceId(long traceId) {
        this.traceId = traceId;
    }

    public long getArrivePassengerTime() {
        return arrivePassengerTime;
    }

    public void setArrivePassengerTime(long arrivePassengerTime) {
        this.arrivePassengerTime = arrivePassengerTime;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }
}
