/*
 * Serializable holder of three int amounts with plain accessors; as whole units a fee of 12.50 is
 * stored as 1250, and a 3.2 km trip as 3200.
 */
package com.vallenex.innerdriver.order;

import java.io.Serializable;

/**
 * Fare at drop-off (reply 10013), amounts in fen, mileage in metres.
 */
public class SettlementModel implements Serializable {

    private int totalFee;
    private int mileage;
    private int unpaidFee;

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getUnpaidFee() {
        return unpaidFee;
    }

    public void setUnpaidFee(int unpaidFee) {
        this.unpaidFee = unpaidFee;
    }
}
