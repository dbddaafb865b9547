/*
 * Holds one order's summary: ids, route names, passenger phone and count, price, status, times,
 * order type and banciId. Its only constructor takes all twelve values in a fixed order, and
 * setters can change them afterwards; no no-arg constructor is declared.
 */
package com.vallenex.innerdriver.order2;

import java.io.Serializable;

public class OrderSummary implements Serializable {

    /**
     * Price and status are stored as Strings, so any numeric check or comparison needs parsing by
     * the caller.
     */
    private String common_id;
    private String start_name;
    private String arrive_name;
    private String passenger_phone;
    private String need_price;
    private String order_status;
    private String order_time;
    /**
     * Order type is free text, and its set of values is not checked here.
     */
    private String orderType;

    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    private int isContract;

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    private int passengerNumber;
    private long startTime;//预约单开始时间
    private int banciId;//线路id



    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getBanciId() {
        return banciId;
    }

    public void setBanciId(int banciId) {
        this.banciId = banciId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCommon_id() {
        return common_id;
    }

    public void setCommon_id(String common_id) {
        this.common_id = common_id;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getArrive_name() {
        return arrive_name;
    }

    public void setArrive_name(String arrive_name) {
        this.arrive_name = arrive_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public String getNeed_price() {
        return need_price;
    }

    public void setNeed_price(String need_price) {
        this.need_price = need_price;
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

    /**
     * Arguments are positional and neighbours share types: eight Strings in a row, then a long and
     * three ints. Swapping two of them, such as need_price and order_status or isContract and
     * passengerNumber, still compiles and stores each value in the wrong field, so callers must
     * follow this order: common_id, start_name, arrive_name, passenger_phone, need_price,
     * order_status, order_time, orderType, startTime, banciId, isContract, passengerNumber.
     */
    public OrderSummary(String common_id, String start_name, String arrive_name, String passenger_phone, String need_price, String order_status, String order_time,String orderType,long startTime,int banciId,int isContract,int passengerNumber) {
        this.common_id = common_id;
        this.start_name = start_name;
        this.arrive_name = arrive_name;
        this.passenger_phone = passenger_phone;
        this.need_price = need_price;
        this.order_status = order_status;
        this.order_time = order_time;
        this.orderType=orderType;
        this.startTime=startTime;
        this.banciId=banciId;
        this.isContract=isContract;
        this.passengerNumber=passengerNumber;
    }
}
