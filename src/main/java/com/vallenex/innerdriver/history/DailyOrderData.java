/*
 * Pairs a date string with that day's order count; the date is kept as text, and orderNum reads 0
 * when unset.
 */
package com.vallenex.innerdriver.history;

import java.io.Serializable;

/**
 * Orders of one day (part of reply 10059).
 */
public class DailyOrderData implements Serializable {

    private String date;
    private int orderNum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
