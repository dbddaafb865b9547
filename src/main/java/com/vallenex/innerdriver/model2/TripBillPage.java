/*
 * Holds one page of trip bill records and a total; each record has a distance and an order time.
 */
package com.vallenex.innerdriver.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripBillPage {
    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * without going through the accessors.
     */
    double total;
    List<TripBillRecord> record;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<TripBillRecord> getRecord() {
        return record;
    }

    public void setRecord(List<TripBillRecord> record) {
        this.record = record;
    }


    public static class TripBillRecord {
        /**
         * Gson maps the JSON keys real_distance and order_time onto these camelCase fields, while
         * the accessors keep the underscore spelling.
         */
        @SerializedName("real_distance")
        double realDistance;
        @SerializedName("order_time")
        String orderTime;

        public double getReal_distance() {
            return realDistance;
        }

        public void setReal_distance(double realDistance) {
            this.realDistance = realDistance;
        }

        public String getOrder_time() {
            return orderTime;
        }

        public void setOrder_time(String orderTime) {
            this.orderTime = orderTime;
        }
    }
}
