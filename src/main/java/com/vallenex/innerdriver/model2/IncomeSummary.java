/*
 * Holds an income summary split into order money, award and other, together with an order count
 * and mileage. No total is computed here, so any sum of the three money parts is left to the
 * caller.
 */
package com.vallenex.innerdriver.model2;

import com.vallenex.innerdriver.base.BaseModel;

/**
 * 功能:查看汇总
 */

public class IncomeSummary extends BaseModel {
    private double orderMoney;
    private double award;
    private double other;
    /**
     * The count is an int while the money fields are doubles; every field reads 0 until set.
     */
    private int orderCount;
    private double mileage;


    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public double getOther() {
        return other;
    }

    public void setOther(double other) {
        this.other = other;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }
}
