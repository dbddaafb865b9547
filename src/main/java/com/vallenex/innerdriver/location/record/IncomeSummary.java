/*
 * Holds an order count and an income, both int; with income in whole fen, an int reaches
 * 2147483647 fen, that is 21,474,836.47 yuan, before it overflows.
 */
package com.vallenex.innerdriver.location.record;

import java.io.Serializable;

/**
 * Income of a date range (reply 10023); income in fen.
 */
public class IncomeSummary implements Serializable {

    private int orderCount;
    private int income;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }
}
