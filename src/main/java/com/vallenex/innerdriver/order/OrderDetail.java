/*
 * Holds the full detail of one order on top of BaseModel: passenger and driver contact data,
 * booking and boarding times, fees, mileage, distances, route names and coordinates, and ids. Each
 * field has a getter and setter that only store or return the value, with no validation and no
 * derived values, so totals such as fees are whatever the source supplied. The second group of
 * fields, from orderType to orderId, has the same names and types as OrderRouteInfo.
 */
package com.vallenex.innerdriver.order;

import com.vallenex.innerdriver.base.BaseModel;

public class OrderDetail extends BaseModel {
    /**
     * Times come in two forms: the appointment, book and start times are Strings, while onCarTime
     * and offCarTime are longs, so comparing them needs a conversion done outside this class.
     */
    private String arriveAppointmentTime;
    private String avatar;
    private String avatarThumb;
    private String serviceId;
    private String terminalId;
    private String traceId;
    private int commonId;
    private String bookTime; // 预约时间
    /**
     * Held as text, so a passenger count must be parsed before use.
     */
    private String passengerNum; //乘客人数
    private int orderStatus;
    /**
     * Fees are ints while driverEarnPrice is a String, so any sum or comparison across them needs
     * parsing first. This class never derives one fee from another, so unpaidFee is not computed
     * from totalFee.
     */
    private int totalFee; //缴纳总费用
    private String driverEarnPrice; //司机所能赚的钱
    private String remark;
    /**
     * Driver contact number, held separately from the passenger's real and hidden numbers further
     * down.
     */
    private String driverPhone;
    private long onCarTime;
    private long offCarTime;
    private int unpaidFee; //欠费（还需付）
    private String startTime; //起始时间
    /**
     * An int, so fractional mileage cannot be stored; it reads 0 when never set.
     */
    private int mileage;

    public int getDispatchFee() {
        return dispatchFee;
    }

    public void setDispatchFee(int dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 like the other int fees.
     */
    private int dispatchFee; //调度费

    public long getOffCarTime() {
        return offCarTime;
    }

    public void setOffCarTime(long offCarTime) {
        this.offCarTime = offCarTime;
    }

    public long getOnCarTime() {
        return onCarTime;
    }

    public void setOnCarTime(long onCarTime) {
        this.onCarTime = onCarTime;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public int getUnpaidFee() {
        return unpaidFee;
    }

    public void setUnpaidFee(int unpaidFee) {
        this.unpaidFee = unpaidFee;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public String getArriveAppointmentTime() {
        return arriveAppointmentTime;
    }

    public void setArriveAppointmentTime(String arriveAppointmentTime) {
        this.arriveAppointmentTime = arriveAppointmentTime;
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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }

    public String getPassengerNum() {
        return passengerNum;
    }

    public void setPassengerNum(String passengerNum) {
        this.passengerNum = passengerNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDriverEarnPrice() {
        return driverEarnPrice;
    }

    public void setDriverEarnPrice(String driverEarnPrice) {
        this.driverEarnPrice = driverEarnPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private int orderType;
    /**
     * An int, unlike driverEarnPrice, so it stays 0 if the source omits it.
     */
    private int needPrice; //发单价格

    /**
     * Each position is a single String meant to hold both coordinates, unlike the separate
     * coordinate fields in DriverOrderDetail, so splitting and parsing it is up to callers.
     */
    private String arriveLocal; //到达的经纬度
    private String arriveName; //目的地名称
    private String orderLocal; //订单所在的位置的经纬度

    private String passengerName; //乘客姓名
    private String passengerPhone; //乘客的电话号码
    /**
     * Kept alongside the real passengerPhone; which of the two a screen shows is decided outside
     * this class.
     */
    private String secretPhone; //隐藏的的乘客电话号码
    private String startLocal; //上车的 经纬度
    private String startName; //上车地点名称

    /**
     * Both distances are ints with no unit fixed here, and neither is derived from the route
     * fields.
     */
    private int distance; // 接单距离
    private int orderDistance; //订单距离

    /**
     * Independent of commonId, serviceId and traceId; nothing here ties these ids together.
     */
    private int orderId;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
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

}
