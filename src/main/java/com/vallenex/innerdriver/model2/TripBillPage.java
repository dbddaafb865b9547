package com.vallenex.innerdriver.model2;

import java.util.List;

public class TripBillPage {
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


    /**
     * This is a non-static inner class. Creating one needs an enclosing page, as in page.new
     * TripBillRecord(), and each record keeps a reference to that page.
     */
    public class TripBillRecord {
        double realDistance;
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
