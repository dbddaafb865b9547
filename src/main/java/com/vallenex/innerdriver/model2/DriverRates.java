/*
 * Carries three driver rates, for complaints, good evaluations and order completion, each stored
 * as a String exactly as received.
 */
package com.vallenex.innerdriver.model2;

import java.io.Serializable;

/**
 * 获取司机接单比列
 *
 */

public class DriverRates implements Serializable {
    /**
     * Kept as text like the other rates, so any comparison or arithmetic needs the caller to parse
     * it first, and an unset rate stays null.
     */
    private String complaintRate;
    /**
     * 	好评率
     */
    private String goodEvaluteRate;
    /**
     * 完单率
     */
    private String orderComplateRate;


    public String getComplaintRate() {
        return complaintRate;
    }

    public void setComplaintRate(String complaintRate) {
        this.complaintRate = complaintRate;
    }

    public String getGoodEvaluteRate() {
        return goodEvaluteRate;
    }

    public void setGoodEvaluteRate(String goodEvaluteRate) {
        this.goodEvaluteRate = goodEvaluteRate;
    }

    public String getOrderComplateRate() {
        return orderComplateRate;
    }

    public void setOrderComplateRate(String orderComplateRate) {
        this.orderComplateRate = orderComplateRate;
    }
}
