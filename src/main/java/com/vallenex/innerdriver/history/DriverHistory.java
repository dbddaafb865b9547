/*
 * Holds one driver's history view: the driver id, an OrderSummary, a ServiceScoreHistory and a
 * start date, read and written through plain accessors with no checks. Setters keep the passed
 * references, so later changes to those objects show through here, and unset objects stay null.
 */
package com.vallenex.innerdriver.history;

import java.io.Serializable;

public class DriverHistory implements Serializable {
    private int driverId; // 司机ID
    private OrderSummary orderHistoryData; // 历史订单数据（平均单价、总量等）
    private ServiceScoreHistory serviceScoreHistoryData; // 司机历史服务分数
    /**
     * A String, so parsing or ordering dates is up to callers.
     */
    private String startDate; // 开始时间

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public OrderSummary getOrderHistoryData() {
        return orderHistoryData;
    }

    public void setOrderHistoryData(OrderSummary orderHistoryData) {
        this.orderHistoryData = orderHistoryData;
    }

    public ServiceScoreHistory getServiceScoreHistoryData() {
        return serviceScoreHistoryData;
    }

    public void setServiceScoreHistoryData(ServiceScoreHistory serviceScoreHistoryData) {
        this.serviceScoreHistoryData = serviceScoreHistoryData;
    }
}
