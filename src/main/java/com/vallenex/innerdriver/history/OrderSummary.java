/*
 * Carries the aggregate view of a driver's past orders: an average price and a total count as
 * ints, plus a per-day list of DailyOrderData.
 */
package com.vallenex.innerdriver.history;

import java.io.Serializable;
import java.util.List;

// 历史订单一览
public class OrderSummary implements Serializable {

    private int averagePrice;
    private int orderTotalNum;
    /**
     * The getter returns this same list, so edits made through it change the summary; it is null
     * until set.
     */
    private List<DailyOrderData> orderEveryDayData;

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public int getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(int orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public List<DailyOrderData> getOrderEveryDayData() {
        return orderEveryDayData;
    }

    public void setOrderEveryDayData(List<DailyOrderData> orderEveryDayData) {
        this.orderEveryDayData = orderEveryDayData;
    }
}
