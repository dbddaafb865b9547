/*
 * Wraps a list of order entries, each with route names, passenger phone and count, status and ids,
 * plus payment details and the order's add time. The outer class only stores the list, and each
 * OrderItem keeps raw values and display strings side by side with no setter updating one from the
 * other.
 */
package com.vallenex.innerdriver.model2;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse implements Serializable {

    /**
     * Null until set, so callers that iterate it need a null check; here an empty list and a null
     * list are different states.
     */
    private List<OrderItem> list;

    public void setList(List<OrderItem> list) {
        this.list = list;
    }

    public List<OrderItem> getList() {
        return list;
    }

    /**
     * Serializable like its wrapper, so a response with items serializes as a whole, provided the
     * list implementation is serializable too.
     */
    public static class OrderItem implements Serializable {
        private int isContract;
        private int passengerNumber;
        private String orderSn;
        private String startName;
        private String arriveName;
        private String passengerPhone;
        /**
         * Money is text, not a number, so any currency sign or decimal places are whatever the
         * source supplied; orderPriceYuan is a separate field and is not derived from it.
         */
        private String money;
        /**
         * Status, contract and free-payment markers are plain ints whose meaning is fixed by
         * whoever fills them; unset they read 0.
         */
        private int orderStatus;
        private int driverId;
        private int downId;
        private int freePayMent;

        public int getFreePayMent() {
            return freePayMent;
        }

        public void setFreePayMent(int freePayMent) {
            this.freePayMent = freePayMent;
        }

        public int getDownId() {
            return downId;
        }

        public void setDownId(int downId) {
            this.downId = downId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getIsContract() {
            return isContract;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public int getPassengerNumber() {
            return passengerNumber;
        }

        public void setPassengerNumber(int passengerNumber) {
            this.passengerNumber = passengerNumber;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getStartName() {
            return startName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public String getArriveName() {
            return arriveName;
        }

        public void setArriveName(String arriveName) {
            this.arriveName = arriveName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public void setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }


        private String orderPriceYuan;

        public String getOrderPriceYuan() {
            return orderPriceYuan;
        }

        public void setOrderPriceYuan(String orderPriceYuan) {
            this.orderPriceYuan = orderPriceYuan;
        }

        private String addTimeStr;

        public String getAddTimeStr() {
            return addTimeStr;
        }

        public void setAddTimeStr(String addTimeStr) {
            this.addTimeStr = addTimeStr;
        }

        /**
         * Raw add time kept next to addTimeStr; setting one leaves the other unchanged, so a
         * caller that changes the time must set both to keep them matching.
         */
        private long addTime;

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }
    }
}
