/*
 * Serializable order record carrying place names and positions, passenger and driver contacts,
 * fare parts, times, status text and an optional list of DriverLocation points. Each value is
 * returned exactly as its setter stored it; no method parses, formats or checks anything, and no
 * two fields are linked.
 */
package com.vallenex.innerdriver.entity;

import com.vallenex.innerdriver.location.DriverLocation;
import java.io.Serializable;
import java.util.List;

/**
 * Apart from localTrack, every field is a String, and every field stays null until set, because no
 * constructor or initializer fills them. This is a separate type from
 * com.vallenex.innerdriver.order.OrderDetail. It declares no serialVersionUID, so changing its
 * fields breaks reading instances serialized earlier.
 */
public class OrderDetail implements Serializable {

    /**
     * getLocalTrack returns this same list and setLocalTrack keeps the caller's list, so changes
     * through either reference show in the order; when serialized, every element must be
     * Serializable.
     */
    private List<DriverLocation> localTrack;

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    /**
     * Independent of order_status: setting one leaves the other unchanged, so a status change
     * needs both set.
     */
    private String orderStatusName;

    private String orderSN;

    private String orderType;
    private String driverPhone;
    private String passengerNumber;
    private String start_name;
    /**
     * Prices and amounts such as onlinePrice, couponPrice, needPrice, mileMoney and userMoney are
     * text, so arithmetic requires parsing that copes with null and malformed values;
     * Integer.parseInt(null), for example, throws NumberFormatException.
     */
    private String onlinePrice;

    /**
     * arrive_local, start_local, orderLocal and localTable are plain text, separate from the
     * structured points in localTrack.
     */
    private String arrive_local;
    private String arrive_name;
    /**
     * cancelTime and the other time fields are text with no format fixed here, so they must be
     * parsed before any date arithmetic.
     */
    private String cancelTime;

    private String common_id;
    private String couponPrice;

    private String driverId;
    private String income;
    private String needPrice;
    private String localTable;
    private String maybeDistance;
    private String mileMoney;
    private String off_car_time;
    private String on_car_time;

    private String orderLocal;
    private String order_status;
    private String order_time;
    private String original_price;
    private String passengerName;
    private String passenger_phone;
    private String platform_price;
    private String real_distance;
    private String start_local;
    private String timeMoney;
    private String use_time;
    private String userMoney;
    private String avatar;

    /**
     * startCity and arriveCity are stored beside start_name, arrive_name and the position fields,
     * and are not derived from them.
     */
    private String startCity;
    private String startTime;
    private String unitPrice;

    private String arriveCity;

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }


    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }


    public String getOnlinePrice() {
        return onlinePrice;
    }

    public void setOnlinePrice(String onlinePrice) {
        this.onlinePrice = onlinePrice;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getZonePrice() {
        return zonePrice;
    }

    public void setZonePrice(String zonePrice) {
        this.zonePrice = zonePrice;
    }

    /**
     * Declared after its accessors, which Java allows; like the other prices it starts null.
     */
    private String zonePrice;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getArrive_local() {
        return arrive_local;
    }

    public void setArrive_local(String arrive_local) {
        this.arrive_local = arrive_local;
    }

    public String getArrive_name() {
        return arrive_name;
    }

    public void setArrive_name(String arrive_name) {
        this.arrive_name = arrive_name;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCommon_id() {
        return common_id;
    }

    public void setCommon_id(String common_id) {
        this.common_id = common_id;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLocalTable() {
        return localTable;
    }

    public void setLocalTable(String localTable) {
        this.localTable = localTable;
    }

    public String getMaybeDistance() {
        return maybeDistance;
    }

    public void setMaybeDistance(String maybeDistance) {
        this.maybeDistance = maybeDistance;
    }

    public String getMileMoney() {
        return mileMoney;
    }

    public void setMileMoney(String mileMoney) {
        this.mileMoney = mileMoney;
    }

    public String getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(String needPrice) {
        this.needPrice = needPrice;
    }

    public String getOff_car_time() {
        return off_car_time;
    }

    public void setOff_car_time(String off_car_time) {
        this.off_car_time = off_car_time;
    }

    public String getOn_car_time() {
        return on_car_time;
    }

    public void setOn_car_time(String on_car_time) {
        this.on_car_time = on_car_time;
    }

    public String getOrderLocal() {
        return orderLocal;
    }

    public void setOrderLocal(String orderLocal) {
        this.orderLocal = orderLocal;
    }

    public String getOrderSN() {
        return orderSN;
    }

    /**
     * The parameter is named orderId, but the value goes into orderSN; this class has no separate
     * order id field.
     */
    public void setOrderSN(String orderId) {
        this.orderSN = orderId;
    }

    /**
     * orderType is a String here, while OrderFilter and OrderKey hold it as an int, so moving
     * values between them needs a conversion.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public String getPlatform_price() {
        return platform_price;
    }

    public void setPlatform_price(String platform_price) {
        this.platform_price = platform_price;
    }

    /**
     * real_distance and maybeDistance are separate strings; neither is derived from the other or
     * from localTrack.
     */
    public String getReal_distance() {
        return real_distance;
    }

    public void setReal_distance(String real_distance) {
        this.real_distance = real_distance;
    }

    public String getStart_local() {
        return start_local;
    }

    public void setStart_local(String start_local) {
        this.start_local = start_local;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(String timeMoney) {
        this.timeMoney = timeMoney;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public List<DriverLocation> getLocalTrack() {
        return localTrack;
    }

    public void setLocalTrack(List<DriverLocation> localTrack) {
        this.localTrack = localTrack;
    }

}
